/*
 * Runs the phone-number step of registration by turning view intents into RegistrationViewState
 * values, which bindIntents hands to renderState. A submit intent is paired with the latest phone
 * input and sent to the registration controller; the stream emits InProgress, then Success. A
 * failure is mapped to an error state that can later fall back to Idle when the user edits the
 * number or dismisses a dialog. The two lateinit streams are set in bindIntents and must exist
 * before any error is mapped.
 */
package app.register.phone

import app.extensions.observeOnMainThread
import app.provide.services.PhoneStepThrowable
import app.provide.services.PhoneVerificationStepThrowable
import app.provide.services.RegistrationController
import app.registration.model.PhoneNumberSendStepError
import app.registration.model.RateLimitErrorCode
import com.quavedor.register.core.data.model.RegistrationStepBody
import presenter.BasePresenter
import io.reactivex.Observable
import io.reactivex.rxkotlin.withLatestFrom

class PhoneNumberPresenter(
    private val registrationController: RegistrationController
) : BasePresenter<RegistrationView, RegistrationViewState>() {

    /**
     * Emits Unit for each phone input and is hot, so an invalid-number state can wait for the next
     * edit.
     */
    private lateinit var phoneNumberModifiedIntent: Observable<Unit>
    /**
     * Hot stream of dialog dismissals, shared by the taken-number state and the rate-limit state.
     */
    private lateinit var onDialogDismiss: Observable<Unit>

    override fun bindIntents() {
        val phoneInput = intent { it.phoneInputIntents() }.map(PhoneInputConsumer)
        // Published once: Mosby's intents take one observer, and each error state subscribes anew.
        phoneNumberModifiedIntent = phoneInput.publish().also { it.connect() }

        // This stream is connected at once, so dismissals are already flowing before any error
        // state subscribes, and a dismissal with no subscriber is lost.
        onDialogDismiss = intent { it.dialogDismissIntents() }.publish().also { it.connect() }

        // withLatestFrom drops any submit that arrives before the first phone input. The switchMap
        // below disposes the previous request's stream, including any error state still waiting on
        // an edit or a dismiss.
        val modifiedObservable = intent { it.phoneNumberModifiedIntents() }
        val phoneObservable = intent { it.phoneInputIntents() }

        // Each emission of the first intent submits the latest entered phone number.
        val phoneNumber = modifiedObservable.withLatestFrom(phoneObservable)
            .switchMap { (_, phoneNumber) ->
                registerPhoneNumber(phoneNumber.phoneNumber, phoneNumber.countryIsoCode)
            }

        bind(phoneNumber.observeOnMainThread()) { view, viewState ->
            view.renderState(viewState)
        }
    }

    /**
     * Example: submitting "5550100" with "US" emits InProgress, then Success("5550100", "US") once
     * the controller's completable completes. countryCode is only echoed into Success and is not
     * sent to the controller.
     */
    private fun registerPhoneNumber(
        phoneNumber: String,
        countryCode: String
    ): Observable<RegistrationViewState> {
        val result: Observable<RegistrationViewState> = registrationController
            .submitPhoneNumberStep(RegistrationStepBody.Data.Phone(phoneNumber))
            .andThen(Observable.just<RegistrationViewState>(RegistrationViewState.Success(phoneNumber, countryCode)))
            .startWith(Observable.just(RegistrationViewState.InProgress))
        // The error stream follows the InProgress already emitted, so the view sees InProgress and
        // then the mapped error state.
        return result.onErrorResumeNext { err: Throwable -> mapError(err) }
    }

    /**
     * Only these two throwable types carry a specific error. Any other throwable, and either
     * UNKNOWN kind, yields a single Error with no later return to Idle.
     */
    private fun mapError(err: Throwable): Observable<out RegistrationViewState> {
        return when (err) {
            is PhoneStepThrowable -> when (err.registrationError) {
                PhoneNumberSendStepError.PhoneError.PHONE_IS_BLANK -> phoneNumberErrorState()
                PhoneNumberSendStepError.PhoneError.PHONE_IS_INVALID -> phoneNumberErrorState()
                PhoneNumberSendStepError.PhoneError.PHONE_IS_TAKEN -> phoneNumberTakenState()
                PhoneNumberSendStepError.PhoneError.UNKNOWN -> Observable.just(RegistrationViewState.Error)
            }
            is PhoneVerificationStepThrowable -> when (err.registrationError) {
                RateLimitErrorCode.RateLimitErrorKind.REQUEST_LIMIT_EXCEEDED -> requestLimitState()
                RateLimitErrorCode.RateLimitErrorKind.UNKNOWN -> Observable.just(RegistrationViewState.Error)
            }
            else -> Observable.just(RegistrationViewState.Error)
        }
    }

    // Shows the invalid state until the phone number is edited again.
    private fun phoneNumberErrorState(): Observable<RegistrationViewState> {
        // firstElement makes this stream finite: after the first edit it emits Idle and completes.
        return phoneNumberModifiedIntent
            .firstElement()
            .toObservable()
            .map(PhoneModifiedToIdle)
            .startWith(RegistrationViewState.PhoneNumberInvalid)
    }

    private fun phoneNumberTakenState(): Observable<RegistrationViewState> {
        // Unlike the invalid state, this does not stop after one dismissal. Every later dismissal
        // emits Idle again until a new submit switches away.
        return onDialogDismiss
            .map(DialogDismissToIdle)
            .startWith(RegistrationViewState.PhoneNumberTaken)
    }

    private fun requestLimitState(): Observable<RegistrationViewState> {
        // Same shape as the taken state, so closing either dialog resets the screen to Idle.
        return onDialogDismiss
            .map(RequestLimitDismissToIdle)
            .startWith(RegistrationViewState.RequestLimitExceedError)
    }

    /**
     * Drops the PhoneNumber payload so the shared edit stream carries only Unit.
     */
    private object PhoneInputConsumer : Function1<RegisterPhoneNumberFragment.PhoneNumber, Unit> {
        override fun invoke(it: RegisterPhoneNumberFragment.PhoneNumber) = Unit
    }

    private object PhoneModifiedToIdle : Function1<Unit, RegistrationViewState> {
        override fun invoke(it: Unit): RegistrationViewState = RegistrationViewState.Idle
    }

    private object DialogDismissToIdle : Function1<Unit, RegistrationViewState> {
        override fun invoke(it: Unit): RegistrationViewState = RegistrationViewState.Idle
    }

    private object RequestLimitDismissToIdle : Function1<Unit, RegistrationViewState> {
        override fun invoke(it: Unit): RegistrationViewState = RegistrationViewState.Idle
    }
}
