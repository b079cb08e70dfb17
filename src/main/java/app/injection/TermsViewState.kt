/*
 * Either the editable screen state, with progress and at most one error, or the final move to the
 * next screen.
 */
package app.injection

sealed class TermsViewState {
    data class State(
        val isInProgress: Boolean = false,
        val error: Error? = null
    ) : TermsViewState() {
        sealed class Error {

            data class UserInputError(
                val agreementsNotAccepted: Boolean
            ) : Error()

            data object NetworkError : Error()
        }
    }

    data object GoToNextScreen : TermsViewState()
}
