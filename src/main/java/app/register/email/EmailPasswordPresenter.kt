/*
 * Turns each submit click into either a registration request or a field-error state, using the
 * latest email and password text. Valid input goes to the registration controller, which yields
 * InProgress, then Success, a per-field WrongCredentials or UnknownError. An error state lasts
 * until the user edits each field that has an error, then becomes Idle. The two shared text
 * streams are set in bindIntents and read by errorStateOf, so error states can only be built after
 * binding.
 */
package app.register.email

import app.extensions.observeOnMainThread
import app.provide.services.CredentialsStepThrowable
import app.provide.services.RegistrationController
import app.register.email.EmailPasswordViewState.WrongCredentials
import app.registration.model.CredentialStepDataInvalidError
import com.quavedor.register.core.data.model.RegistrationStepBody
import io.reactivex.Maybe
import io.reactivex.Observable
import com.hannesdorfmann.mosby3.mvi.MviBasePresenter
import java.util.regex.Pattern

class EmailPasswordPresenter(
    private val registrationController: RegistrationController
) : MviBasePresenter<EmailPasswordView, EmailPasswordViewState>() {

    /**
     * Shared so that the submit combiner and every error-clearing subscription listen to one
     * upstream text stream instead of each subscribing to the view.
     */
    private lateinit var emailTextIntent: Observable<CharSequence>
    private lateinit var passwordTextIntent: Observable<CharSequence>

    private val emailPattern: Pattern by lazy {
        androidx.core.util.PatternsCompat.EMAIL_ADDRESS
    }

    override fun bindIntents() {
        emailTextIntent = intent(EmailPasswordView::emailTextChanges).share()
        passwordTextIntent = intent(EmailPasswordView::passwordTextChanges).share()
        val submitIntent = intent(EmailPasswordView::submitClicks)
        // startWith("") lets withLatestFrom pass a submit made before any typing, pairing it with
        // empty strings that then fail validation. switchMap drops the sign-in or error state of
        // an earlier submit when a new one arrives.
        val nextIntent = submitIntent
            .withLatestFrom(
                emailTextIntent.map(CharSequence::toString).startWith(""),
                passwordTextIntent.map(CharSequence::toString).startWith(""),
                { _: Unit, email: String, password: String -> Pair(email, password) }
            )
            .switchMap { (email, password) ->
                val emailMatched = emailPattern.matcher(email).matches()
                // Other password errors reach the view only through the error mapping in signIn.
                val passwordValid = password.isNotEmpty()

                if (emailMatched && passwordValid) {
                    // all credentials are valid, submit them
                    signIn(
                        email,
                        password
                    )
                } else {
                    // show the validation errors
                    errorStateOf(
                        WrongCredentials(
                            if (emailMatched) null else CredentialStepDataInvalidError.EmailError.IS_INVALID,
                            if (passwordValid) null else CredentialStepDataInvalidError.PasswordError.IS_BLANK
                        )
                    )
                }
            }

        val observable = nextIntent.observeOnMainThread()
        subscribeViewState(observable, EmailPasswordView::render)
    }

    /**
     * Because onErrorResumeNext follows startWith, a failure replaces only what comes after
     * InProgress. A CredentialsStepThrowable becomes an error state built from its own field
     * errors, and any other throwable becomes UnknownError.
     */
    private fun signIn(email: String, password: String): Observable<EmailPasswordViewState> {
        return registrationController
            .submitAccountStep(
                RegistrationStepBody.Data.Credentials(
                    email = email,
                    password = password
                )
            )
            .andThen(Observable.just(EmailPasswordViewState.Success) as Observable<EmailPasswordViewState>)
            .startWith(EmailPasswordViewState.InProgress)
            .onErrorResumeNext { throwable: Throwable ->
                if(throwable is CredentialsStepThrowable) {
                    val wrongCredentials = WrongCredentials(
                        throwable.emailError, throwable.passwordError
                    )
                    errorStateOf(wrongCredentials)
                } else {
                    Observable.just(EmailPasswordViewState.UnknownError)
                }
            }
    }

    /**
     * Emits the given state first (the scan seed), then waits for the next text on each field that
     * has an error and clears that error. Example: with both errors set, typing an email emits
     * WrongCredentials(null, passwordError). Typing a password then clears the last error, and
     * takeWhile ends the stream without emitting the empty state, so Idle follows. If neither
     * error is set, only Idle is emitted.
     */
    private fun errorStateOf(wrongCredentials: WrongCredentials): Observable<EmailPasswordViewState> {
        val inputFieldsWithErrors =
            mutableListOf<Maybe<InputField>>()
        if (wrongCredentials.emailError != null) {
            val event = emailTextIntent
                .firstElement()
                .map { InputField.EMAIL }
            inputFieldsWithErrors += event
        }
        if (wrongCredentials.passwordError != null) {
            val event = passwordTextIntent
                .firstElement()
                .map { InputField.PASSWORD }
            inputFieldsWithErrors += event
        }
        return Maybe
            .merge(inputFieldsWithErrors)
            .distinctUntilChanged()
            .scan(
                wrongCredentials,
                ErrorClearReducer
            )
            .takeWhile(HasErrorPredicate) // until all errors have been cleared
            .cast(EmailPasswordViewState::class.java)
            .toObservable()
            .concatWith(Observable.just(EmailPasswordViewState.Idle))
    }

    private object HasErrorPredicate : (WrongCredentials) -> Boolean {
        override fun invoke(it: WrongCredentials): Boolean {
            return it.emailError != null || it.passwordError != null
        }
    }

    // clears the error of the field the user has edited
    private object ErrorClearReducer :
        (WrongCredentials, InputField) -> WrongCredentials {
        override fun invoke(
            emittedError: WrongCredentials,
            cancelEvent: InputField
        ): WrongCredentials {
            return when (cancelEvent) {
                InputField.EMAIL -> emittedError.copy(emailError = null)
                InputField.PASSWORD -> emittedError.copy(passwordError = null)
            }
        }
    }

    /**
     * Tags which field's text changed, so the reducer knows which error to clear.
     */
    private enum class InputField {
        EMAIL,
        PASSWORD
    }
}
