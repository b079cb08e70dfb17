package app.rental.di2

import app.provide.services.PhoneVerificationStepThrowable
import app.provide.services.RegistrationRepository
import app.registration.model.PhoneVerificationStepError.RateLimitErrorCode
import com.quavedor.register.core.data.model.RegistrationStepBody
import io.reactivex.Observable
import java.util.concurrent.TimeUnit

internal class PhoneEntryController(
    private val registrationController: RegistrationRepository,
    private val viewTimerId: Long,
    private val resendDelaySeconds: Long,
    private val viewTimerObservableProvider: ResendTicker,
) {

    lateinit var phoneNumber: String

    fun processIntent(
        intent: Observable<Unit>,
    ): Observable<ResendTimerState> {
        return intent
            .switchMap {
                // switchMap drops an in-flight submit when a new intent arrives. phoneNumber must
                // be set before the first intent, or reading it throws.
                registrationController
                    .submitPhoneNumberStep(RegistrationStepBody.Data.Phone(phoneNumber))
                    .toObservable()
                    .startWith(ResendTimerState.InProgress)
                    .concatWith(createViewTimerStream())
                    .onErrorResumeNext { error -> selectErrorRecovery(error) }
            }
            .startWith(createViewTimerStream())
    }

    /**
     * A rate limit leaves the button idle with resend disabled, and no timer re-enables it.
     */
    private fun idleState(): Observable<ResendTimerState> =
        Observable.just(
            ResendTimerState.RateLimit,
            ResendTimerState.Idle(allowResend = false)
        )

    /**
     * Any other failure emits Fail, then re-enables resend after resendDelaySeconds.
     */
    private fun resendTimerState(): Observable<ResendTimerState> =
        Observable.timer(resendDelaySeconds, TimeUnit.SECONDS)
            .map<ResendTimerState> { ResendTimerState.Idle() }
            .startWith(ResendTimerState.Fail)

    private fun selectErrorRecovery(e: Throwable): Observable<ResendTimerState> {
        return when {
            e is PhoneVerificationStepThrowable &&
                    e.registrationError == RateLimitErrorCode.REQUEST_LIMIT_EXCEEDED -> idleState()

            else -> resendTimerState()
        }
    }

    private fun createViewTimerStream(): Observable<ResendTimerState> {
        val timer = viewTimerObservableProvider.countdownSeconds(viewTimerId)
        // Waiting carries the countdown itself so the view can show ticks. Idle follows only once
        // the countdown completes, and not at all if it ends empty.
        return timer
            .lastElement()
            .toObservable()
            .map<ResendTimerState> { ResendTimerState.Idle() }
            .startWith(ResendTimerState.Waiting(timer))
    }

}
