/*
 * Pairs a Throwable with the UiError it should be shown as, by wrapping both in a
 * UiConvertibleThrowable; the helpers build dialog and snackbar UiErrors from string resources.
 */
package com.quavedor.common.error

import androidx.annotation.StringRes
import app.ui.UiConvertibleThrowable

fun Throwable.toSimpleDialogError(@StringRes titleRes: Int, @StringRes messageRes: Int) =
    wrapError(UiError.Dialog.Simple(titleRes, messageRes))

fun Throwable.toSimpleListDialogError(@StringRes titleRes: Int, messagesRes: List<Int>) =
    wrapError(UiError.Dialog.SimpleList(titleRes, messagesRes))

fun Throwable.toResourceError(@StringRes messageRes: Int) =
    wrapError(UiError.Snackbar2(messageRes))

fun Throwable.wrapError(uiError: UiError) = UiConvertibleThrowable(this, uiError)
