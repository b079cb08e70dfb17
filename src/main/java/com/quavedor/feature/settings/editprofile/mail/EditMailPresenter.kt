/*
 * Turns the view's text and click intents into a stream of EditMailState for the change-email
 * form. On each submit click, the latest email and password texts are paired and checked: blank
 * fields become local input errors, and otherwise profileRepository.changeEmail runs. Each attempt
 * emits SubmitState partial states, and scan folds them into the view state, starting from an
 * empty State. Input errors stay until each faulty field is edited, then Idle resets the form.
 * bindIntents must assign the two shared text streams before validateInput subscribes to them.
 */
package com.quavedor.feature.settings.editprofile.mail

import com.quavedor.data.profile.model.FieldValidationError
import app.inject.mail.EditMailView
import password.PasswordValidationStatus
import account.profile.EmailUpdateThrowable
import account.profile.ProfileRepository
import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import presenter.BasePresenter

class EditMailPresenter(
    private val profileRepository: ProfileRepository
) : BasePresenter<EditMailView, EditMailState>() {

    private lateinit var emailTextObservable: Observable<String>
    private lateinit var passwordTextObservable: Observable<String>

    override fun bindIntents() {
        // share() lets withLatestFrom and validateInput's firstElement use one upstream. A later
        // subscriber sees only new text, so an error clears on the next edit.
        emailTextObservable = intent { it.title }
            .map { it.toString() }.share()

        passwordTextObservable = intent { it.emailText }
            .map { it.toString() }.share()

        val submitBntClicks = intent { it.dismissEvent }

        // Clicks made before both text streams have emitted are dropped by withLatestFrom.
        // switchMap cancels a running request or error wait when a new click arrives.
        val formSubmitIntent =
            submitBntClicks.withLatestFrom(emailTextObservable, passwordTextObservable) { _, email, password -> Pair(email, password) }
                .switchMap { (email, password) ->
                    validateInputs(email, password)
                }

        val initialFormState = EditMailState.State()

        // Success is terminal: once reached, all later partial states are ignored.
        val viewStateStream = formSubmitIntent.scan<EditMailState>(initialFormState) { viewState, partialState ->
            when (viewState) {
                EditMailState.Success -> viewState
                is EditMailState.State -> partialState.reduceFormState(viewState)
            }
        }.observeOn(AndroidSchedulers.mainThread())

        subscribeViewState(viewStateStream, EditMailView::showProfile)
    }

    /**
     * copy keeps the fields it does not set, so UnknownError leaves any earlier inputsError in
     * place. Idle discards everything.
     */
    private fun SubmitState.reduceFormState(viewState: EditMailState.State): EditMailState = when (this) {
        SubmitState.InProgress -> viewState.copy(progressState = EditMailState.ProgressState.IN_PROGRESS)
        SubmitState.Idle -> EditMailState.State()
        SubmitState.Success -> EditMailState.Success
        SubmitState.UnknownError -> viewState.copy(
            progressState = EditMailState.ProgressState.IDLE,
            otherError = EditMailState.OtherErrorReason.UNKNOWN_ERROR
        )
        is EditMailInputsError -> viewState.copy(
            progressState = EditMailState.ProgressState.IDLE,
            inputsError = this
        )
    }

    private fun submitCredentials(email: String, password: String): Observable<SubmitState> {
        // Completion of changeEmail maps to Success. startWith puts InProgress first, so progress
        // shows before the request ends.
        val authIntent = profileRepository.changeEmail(email, password)
            .toSingleDefault(SubmitState.Success as SubmitState)
            .toObservable()
            .startWith(SubmitState.InProgress)

        // An EmailUpdateThrowable carries per-field errors and is shown as input errors. Any other
        // failure becomes UnknownError.
        return authIntent.onErrorResumeNext { throwable: Throwable ->
            if (throwable is EmailUpdateThrowable) {
                validateInput(throwable)
            } else {
                Observable.just(SubmitState.UnknownError)
            }
        }
    }

    // Keeps the inputs error until every invalid field has been edited, then resets the form.
    private fun validateInput(error: EmailUpdateThrowable): Observable<SubmitState> {
        // Adds one Maybe per invalid field, which fires on that field's next text emission.
        val fieldsObservablesList = mutableListOf<Maybe<InputField>>().apply {
            if (error.emailError != null) {
                add(emailTextObservable.firstElement().map { InputField.EMAIL })
            }

            if (error.passwordError != null) {
                add(passwordTextObservable.firstElement().map { InputField.PASSWORD })
            }
        }

        val initialInputErrorState = EditMailInputsError(error.emailError, error.passwordError)

        // Example: both fields blank emits (IS_EMPTY, IS_EMPTY). Editing the email emits (null,
        // IS_EMPTY). Editing the password ends takeWhile once hasErrors() is false, and Idle
        // follows.
        return Maybe.merge(fieldsObservablesList)
            .distinct()
            .scan(initialInputErrorState, ::reduceInputErrorState)
            .toObservable()
            .takeWhile { it.hasErrors() }
            .cast(SubmitState::class.java)
            .concatWith(Observable.just<SubmitState>(SubmitState.Idle))
    }

    private fun validateInputs(email: String, password: String): Observable<out SubmitState> {
        // isBlank treats whitespace-only text as empty, so no repository call is made.
        val emailEmpty = email.isBlank()
        val passwordEmpty = password.isBlank()

        return when {
            emailEmpty.or(passwordEmpty) -> {
                // Gives IS_EMPTY for a blank field and null otherwise. For example, "  " with "x"
                // gives (IS_EMPTY, null).
                val emailError = emailEmpty.takeIf { it }?.let { FieldValidationError.IS_EMPTY }
                val passwordError = passwordEmpty.takeIf { it }?.let { PasswordValidationStatus.IS_EMPTY }

                validateInput(EmailUpdateThrowable(emailError, passwordError))
            }
            else -> submitCredentials(email, password)
        }
    }

    private fun reduceInputErrorState(
        viewState: EditMailInputsError,
        partialState: EditMailPresenter.InputField
    ) =
        when (partialState) {
            // Clears only the error of the field that was edited.
            EditMailPresenter.InputField.EMAIL -> viewState.copy(emailError = null)
            EditMailPresenter.InputField.PASSWORD -> viewState.copy(passwordError = null)
        }

    private enum class InputField {
        EMAIL,
        PASSWORD
    }
}
