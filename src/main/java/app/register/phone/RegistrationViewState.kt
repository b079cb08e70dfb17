/*
 * Closed set of states for the phone registration screen. The presenter emits InProgress on
 * submit, then either Success or an error state; the invalid, taken and rate-limit states can
 * later return to Idle.
 */
package app.register.phone

sealed class RegistrationViewState {
    data object Idle : RegistrationViewState() {
        override fun toString(): String {
            return "Idle"
        }
    }

    data object InProgress : RegistrationViewState() {
        override fun toString(): String {
            return "InProgress"
        }
    }

    /**
     * The only state that carries data: it echoes the number and country code from the phone input
     * that was submitted.
     */
    data class Success(val phoneNumber: String, val countryIsoCode: String) : RegistrationViewState()

    data object Error : RegistrationViewState() {
        override fun toString(): String {
            return "Error"
        }
    }

    data object PhoneNumberInvalid : RegistrationViewState() {
        override fun toString(): String {
            return "PhoneNumberInvalid"
        }
    }

    data object PhoneNumberTaken : RegistrationViewState() {
        override fun toString(): String {
            return "PhoneNumberTaken"
        }
    }

    data object RequestLimitExceedError : RegistrationViewState() {
        override fun toString(): String {
            return "RequestLimitExceedError"
        }
    }
}
