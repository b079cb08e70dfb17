package app.registration.outcome

import io.reactivex.Observable
import com.hannesdorfmann.mosby3.mvp.MvpView

interface RegisterFinalizeView : MvpView {

    fun retrySignal(): Observable<Unit>

    fun render(viewState: RegistrationOutcome)
}

/**
 * States rendered by the finalize screen; Failure subtypes decide between retaking steps and a
 * retry prompt.
 */
sealed class RegistrationOutcome {
    data class FinalizingInProgress(
            val documentsSent: DocumentsSentState
    ) : RegistrationOutcome()

    object Success : RegistrationOutcome()

    sealed class Failure : RegistrationOutcome() {
        data class NeedsToRetake(
                val steps: List<RegistrationStepType>
        ) : Failure()

        object NetworkError : Failure()
    }

    /**
     * Success that carries a code for the coupon step, used instead of plain Success.
     */
    data class SuccessPromoCodeAvailable(val promoCode: String) : RegistrationOutcome()

    enum class DocumentsSentState { IN_PROGRESS, DONE }
}
