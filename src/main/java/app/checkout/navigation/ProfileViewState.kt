/*
 * Models the result of sending profile data as a sealed set of cases: idle, in progress, success,
 * an unknown error, and a validation error that carries both validation results and a warning
 * event.
 */
package app.checkout.navigation

import account.profile.AddressValidationResult
import account.profile.IdentificationDataValidationResult
import app.extensions.SingleEvent

data class ProfileViewState(
    val sendProfileViewState: SendState,
) {
    sealed class SendState {
        data object Idle : SendState()
        data object InProgress : SendState()
        data object Success : SendState()
        /**
         * The identification and address results travel together, so a screen can show both; the
         * warning is wrapped as a SingleEvent of the WarningAction marker.
         */
        data class Error(
            val idValid: IdentificationDataValidationResult,
            val addressValid: AddressValidationResult,
            val shouldShowWarningDialog: SingleEvent<WarningAction>,
        ) : SendState()
        data object UnknownError : SendState()
    }

    object WarningAction
}
