/*
 * Wraps any throwable together with a simple title-and-description dialog, so callers get one
 * throwable that carries both the cause and how to show it.
 */
package com.quavedor.common.error

import androidx.annotation.StringRes
import app.ui.UiConvertibleThrowable

/**
 * Makes the throwable an error parser hands on: the exception, shown as a dialog with the given title and
 * description.
 */
object UiErrorFactory {

    fun create(exception: Throwable, @StringRes title: Int, @StringRes description: Int): UiConvertibleThrowable =
        UiConvertibleThrowable(exception, UiError.Dialog.Simple(title, description))
}
