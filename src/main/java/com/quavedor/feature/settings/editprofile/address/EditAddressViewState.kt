/*
 * Holds the edit-address screen's submit state in a single field that starts as Idle. A failed
 * send is either an Error, which carries the address validation result and a warning-dialog flag,
 * or an UnknownError, which carries no details.
 */
package com.quavedor.feature.settings.editprofile.address

import account.profile.AddressValidationResult

data class EditAddressViewState(
    val addressSendViewState: AddressSendViewState = AddressSendViewState.Idle
) {

    sealed class AddressSendViewState {

        data object Idle : AddressSendViewState()
        data object Success : AddressSendViewState()
        data object InProgress : AddressSendViewState()
        data object UnknownError : AddressSendViewState()

        data class Error(
            val addressValid: AddressValidationResult,
            val shouldShowWarningDialog: WarningDialogVisibility
        ) : AddressSendViewState()
    }

    enum class WarningDialogVisibility {

        SHOW,
        IDLE
    }
}
