/*
 * Only Error carries data, the throwable that ended the request; the other four states are
 * singletons, so the screen matches them by type alone.
 */
package passwordreset

/**
 * What the reset-password screen shows: the request's progress and outcome, or why the address was
 * refused.
 */
sealed class ResetPasswordViewState {
    data object Loading : ResetPasswordViewState()
    data object Success : ResetPasswordViewState()
    data object InvalidEmail : ResetPasswordViewState()
    data object NotFound : ResetPasswordViewState()
    data class Error(val error: Throwable) : ResetPasswordViewState()
}
