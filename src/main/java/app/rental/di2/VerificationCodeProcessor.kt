/*
 * Turns entered verification codes into VerificationState values, starting at IDLE. Each code goes
 * through submitPhoneConfirmationStep, emitting IN_PROGRESS and then PHONE_CONFIRMED on success.
 * Failures map to error states rather than ending the stream. A new code cancels the previous
 * attempt through switchMap, so only the latest code's result is shown.
 */
package app.rental.di2

import app.provide.services.PhoneConfirmationStepThrowable
import app.provide.services.PhoneVerificationStepThrowable
import app.provide.services.RegistrationController
import app.registration.model.PhoneConfirmationDataInvalidStepError
import app.registration.model.RateLimitErrorCode.RateLimitErrorKind
import com.quavedor.register.core.data.model.RegistrationStepBody
import io.reactivex.Observable

class VerificationCodeProcessor(
    private val registrationController: RegistrationController,
) {

    fun processIntent(
        intent: Observable<String>, cancelWrongCodeIntent: Observable<Unit>,
    ): Observable<VerificationState> {
        return intent.switchMap { code -> verifyPhoneCode(code, cancelWrongCodeIntent) }
            .startWith(VerificationState.IDLE)
    }

    private fun verifyPhoneCode(
        code: String, cancelWrongCodeIntent: Observable<Unit>
    ): Observable<VerificationState> {
        // andThen emits PHONE_CONFIRMED only after the step completes without error; the error
        // handler is attached per code, so a failed code never stops the outer stream from taking
        // further codes.
        return registrationController
            .submitPhoneConfirmationStep(RegistrationStepBody.Data.PhoneConfirmation(code))
            .andThen(
                Observable.just(VerificationState.PHONE_CONFIRMED)
            )
            .startWith(VerificationState.IN_PROGRESS)
            .onErrorResumeNext { e: Throwable ->
                mapVerificationError(e, cancelWrongCodeIntent)
            }
    }

    private fun mapVerificationError(
        e: Throwable,
        cancelWrongCodeIntent: Observable<Unit>,
    ): Observable<VerificationState> {
        // The inner whens have no else, so they compile only while each error enum has exactly the
        // listed values; adding a value forces a new branch here.
        return when (e) {
            is PhoneConfirmationStepThrowable -> when (e.registrationError) {

                PhoneConfirmationDataInvalidStepError.VerificationCodeError.INVALID_VERIFICATION_CODE -> retryOnWrongCode(
                    cancelWrongCodeIntent
                )

                // ERROR_UNKNOWN is emitted alone and stays until the user submits another code.
                PhoneConfirmationDataInvalidStepError.VerificationCodeError.UNKNOWN -> Observable.just(
                    VerificationState.ERROR_UNKNOWN
                )
            }

            is PhoneVerificationStepThrowable -> when (e.registrationError) {

                // The rate-limit error is followed at once by IDLE, so the error state is only
                // transient.
                RateLimitErrorKind.REQUEST_LIMIT_EXCEEDED ->
                    Observable.just(
                        VerificationState.ERROR_RATE_LIMIT,
                        VerificationState.IDLE,
                    )

                RateLimitErrorKind.UNKNOWN -> Observable.just(
                    VerificationState.ERROR_UNKNOWN
                )
            }

            else -> Observable.just(
                VerificationState.ERROR_UNKNOWN
            )
        }
    }

    /**
     * Emits ERROR_INVALID_CODE, then IDLE on the first cancel event only; if the cancel stream
     * completes without emitting, the error stays. A new code still replaces this through
     * switchMap.
     */
    private fun retryOnWrongCode(
        wrongCodeIntent: Observable<Unit>,
    ): Observable<VerificationState> {
        return wrongCodeIntent
            .firstElement()
            .toObservable()
            .map { VerificationState.IDLE }
            .startWith(VerificationState.ERROR_INVALID_CODE)
    }
}
