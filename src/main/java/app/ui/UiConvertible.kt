/*
 * Implemented by errors that can supply a UiError for display.
 */
package app.ui

import com.quavedor.common.error.UiError

interface UiConvertible {
    fun getUiError(): UiError
}
