/*
 * match returns the very throwable it is given. The error's type and message therefore reach the
 * screens unchanged.
 */
package app.provider

/**
 * Matches the error of a failed activity transition (ActivityController.transition passes every one
 * through it) to the error the screens are given. The screens turn errors into UiErrors themselves
 * (ErrorHandler.renderUiError), so an error is passed on as it is.
 */
class Presenter(private val session: Session) {

    fun match(error: Throwable): Throwable = error
}
