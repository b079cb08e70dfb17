/*
 * State model for a card screen: move on to the next screen, or show progress with an optional
 * error that is either a user input problem or a network failure.
 */
package creditcard.state

sealed class ViewState {

    data object GoToNextScreen : ViewState()

    data class ProgressState(
        val isInProgress: Boolean = false,
        val error: StateError? = null,
    ) : ViewState() {

        sealed class StateError {

            data class UserInputError(
                val agreementsNotAccepted: Boolean,
                val signatureIsBlank: Boolean,
            ) : StateError() {
                /**
                 * True when either check failed.
                 */
                val hasError get() = agreementsNotAccepted || signatureIsBlank
            }

            data object NetworkError : StateError()
        }
    }
}
