/*
 * A throwable that carries a fixed UiError and can wrap the original cause.
 */
package app.ui

import com.quavedor.common.error.UiError

data class UiConvertibleThrowable(
    override val cause: Throwable? = null,
    private val uiError: UiError
) : Throwable(cause), UiConvertible {
    override fun getUiError(): UiError = uiError
}
