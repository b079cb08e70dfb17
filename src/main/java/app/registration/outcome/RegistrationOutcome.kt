/*
 * Models the end states of registration: finalizing with a document upload flag, failures for
 * network errors or steps to retake, and success with or without a promo code.
 */
package app.registration.outcome

import com.quavedor.data.registration.model.RegistrationStepEnum

sealed class RegistrationOutcome {

    /**
     * documentsSent starts at IN_PROGRESS unless it is given.
     */
    data class FinalizingInProgress(
        val documentsSent: DocumentsSentState = DocumentsSentState.IN_PROGRESS
    ) : RegistrationOutcome()

    enum class DocumentsSentState { IN_PROGRESS, DONE }

    sealed class Failure : RegistrationOutcome() {
        data object NetworkError : Failure()

        data class NeedsToRetake(val stepsToRetake: Set<RegistrationStepEnum>) : Failure()
    }

    data object Success : RegistrationOutcome()

    data class SuccessPromoCodeAvailable(val promoCode: String) : RegistrationOutcome()
}
