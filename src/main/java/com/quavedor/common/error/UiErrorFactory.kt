package com.quavedor.common.error

import androidx.annotation.StringRes
import app.ui.UiConvertibleThrowable
import com.quavedor.common.MessageConstructable

/**
 * Makes the throwable that an error parser hands to the screens: the exception with a simple dialog of the given
 * title and description.
 */
object UiErrorFactory {
    fun create(exception: Throwable, @StringRes title: Int, @StringRes description: Int): UiConvertibleThrowable =
        UiConvertibleThrowable(
            cause = exception,
            uiError = UiError.Dialog.Simple(MessageConstructable.Res(title), MessageConstructable.Res(description)),
        )
}
