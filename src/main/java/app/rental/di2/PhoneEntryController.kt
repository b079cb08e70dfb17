/*
 * Turns phone-number submit events into resend-timer states for the UI. Each submit sends the
 * current phoneNumber through submitPhoneNumberStep and emits InProgress, then on success a
 * countdown of Waiting followed by Idle. Errors become either a rate-limit block or a fixed resend
 * delay instead of ending the stream. switchMap drops the in-flight request and timer when a new
 * submit arrives. phoneNumber must be set before the first submit, or the lateinit read throws.
 */
package app.rental.di2

import app.provide.services.PhoneVerificationStepThrowable
import app.provide.services.RegistrationController
import app.registration.model.RateLimitErrorCode.RateLimitErrorKind
import com.quavedor.register.core.data.model.RegistrationStepBody
import io.reactivex.Observable
import java.util.concurrent.TimeUnit

class PhoneEntryController(
    private val registrationController: RegistrationController,
    private val viewTimerId: Long,
    private val resendDelaySeconds: Long,
    private val viewTimerObservableProvider: ResendTicker,
) {

    lateinit var phoneNumber: String

    fun processIntent(
        intent: Observable<Unit>,
    ): Observable<ResendTimerState> {
        // startWith concatenates, so intent is only subscribed after the initial countdown
        // finishes, and the stream opens in Waiting.
        return intent
            .switchMap {
                // onErrorResumeNext sits last, so it also catches errors from the countdown that
                // follows a successful submit.
                registrationController
                    .submitPhoneNumberStep(RegistrationStepBody.Data.Phone(phoneNumber))
                    .toObservable<ResendTimerState>()
                    .startWith(ResendTimerState.InProgress)
                    .concatWith(createViewTimerStream())
                    .onErrorResumeNext { error: Throwable -> selectErrorRecovery(error) }
            }
            .startWith(createViewTimerStream())
    }

    /**
     * Emits RateLimit, then Idle with resend disabled, and completes; nothing in this chain turns
     * resend back on.
     */
    private fun idleState(): Observable<ResendTimerState> =
        Observable.just(
            ResendTimerState.RateLimit,
            ResendTimerState.Idle(isResendEnabled = false)
        )

    /**
     * Emits Fail at once, then the default Idle() after resendDelaySeconds; with 30, Idle arrives
     * 30 seconds after the failure.
     */
    private fun resendTimerState(): Observable<ResendTimerState> =
        Observable.timer(resendDelaySeconds, TimeUnit.SECONDS)
            .map<ResendTimerState> { ResendTimerState.Idle() }
            .startWith(ResendTimerState.Fail)

    private fun selectErrorRecovery(e: Throwable): Observable<ResendTimerState> {
        return when {
            e is PhoneVerificationStepThrowable &&
                    e.registrationError == RateLimitErrorKind.REQUEST_LIMIT_EXCEEDED -> idleState()

            else -> resendTimerState()
        }
    }

    /**
     * Waiting carries the ticker itself for the view, and lastElement waits for the ticker to
     * finish before emitting Idle; a ticker that completes without emitting yields only Waiting.
     */
    private fun createViewTimerStream(): Observable<ResendTimerState> {
        val timer = viewTimerObservableProvider.countdownSeconds(viewTimerId)
        return timer
            .lastElement()
            .toObservable()
            .map<ResendTimerState> { ResendTimerState.Idle() }
            .startWith(ResendTimerState.Waiting(timer))
    }

}
