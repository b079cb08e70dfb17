/*
 * Drives the screen for changing the account email behind a password check: it hands the presenter
 * the email and password text streams and one merged submit stream, and draws each state the
 * presenter sends to showProfile. A State sets the progress button, the error under each field and
 * a retry snackbar, while Success hides the keyboard and progress and then shows an OK dialog.
 * Closing that dialog navigates up. On first creation the email field is filled from the
 * navigation arguments before it takes focus.
 */
package com.quavedor.feature.settings.editprofile.mail

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import androidx.navigation.fragment.navArgs
import app.binding2.EditMailBinding
import com.quavedor.data.profile.model.FieldValidationError
import com.jakewharton.rxbinding2.InitialValueObservable
import com.jakewharton.rxbinding2.view.clicks
import com.jakewharton.rxbinding2.widget.editorActions
import com.jakewharton.rxbinding2.widget.textChanges
import dialog.OkDialog
import dialog.replace
import app.extensions.hideKeyboard
import app.extensions.requestFocusAndShowKeyboard
import app.fragment.BaseMvpBindingFragment
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import javax.inject.Inject
import app.inject.mail.EditMailFragmentArgs
import app.inject.mail.EditMailView
import password.PasswordValidationStatus
import javax.inject.Provider
import app.di.StringResources as StringRes

class EditMailFragment :
    BaseMvpBindingFragment<EditMailView, EditMailPresenter, EditMailBinding>(),
    EditMailView,
    OkDialog.DismissListener {

    /**
     * Emits the email field's current text first, then each change; reading the binding means it
     * is only valid while the view exists.
     */
    override val title: InitialValueObservable<CharSequence>
        get() = requireContentBinding().emailEditText.textChanges()

    /**
     * Emits the password field's text and changes, not the email field's.
     */
    override val emailText: InitialValueObservable<CharSequence>
        get() = requireContentBinding().passwordEditText.textChanges()

    override fun onDismissed(dialogId: Int) {
        // Navigates back once the success dialog is dismissed.
        androidx.navigation.fragment.NavHostFragment.findNavController(this).navigateUp()
    }

    override fun createContentBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): EditMailBinding {
        return EditMailBinding.inflate(layoutInflater, container, false)
    }

    /**
     * createPresenter calls get() on this, so injection must be done before the presenter is
     * created.
     */
    @Inject
    lateinit var presenter: Provider<EditMailPresenter>

    /**
     * Carries snackbar retry taps into dismissEvent; it emits only to subscribers present when
     * onNext is called.
     */
    private val submitSubject: PublishSubject<Unit> = PublishSubject.create()

    /**
     * Navigation arguments; their userProfile.email seeds the email field.
     */
    private val viewModel: EditMailFragmentArgs by navArgs()

    companion object {}

    override fun showProfile(editMailViewState: EditMailState) {
        when (editMailViewState) {
            is EditMailState.State -> renderState(editMailViewState)
            EditMailState.Success -> {
                requireContentBinding().passwordEditText.hideKeyboard()
                requireBaseBinding().fabProgress.fab.hideProgress()
                // The fragment implements OkDialog.DismissListener, and its onDismissed navigates
                // up.
                OkDialog.createFromResources(
                        StringRes.settings__edit_email__alert__successful_change__title,
                        StringRes.settings__edit_email__alert__successful_change__message,
                        true
                    ).replace(
                    childFragmentManager,
                    "edit_email_success"
                )
            }
        }
    }

    // Emits on retry, on a click on the submit button and on the IME "done" action of the password field.
    override val dismissEvent: Observable<Unit>
        get() = Observable.merge<Unit>(
            submitSubject,
            requireBaseBinding().fabProgress.fab.clicks(),
            requireContentBinding().passwordEditText.editorActions { it == EditorInfo.IME_ACTION_DONE }
                .map { }
        )

    private fun completeField() {
        requireContentBinding().emailEditText.setText(viewModel.userProfile.email)
    }

    private fun renderState(state: EditMailState.State) {
        val submitButton = requireBaseBinding().fabProgress.fab
        // IDLE hides the button's progress and IN_PROGRESS shows it.
        when (state.progressState) {
            EditMailState.ProgressState.IDLE -> submitButton.hideProgress()
            EditMailState.ProgressState.IN_PROGRESS -> submitButton.showProgress()
        }

        // Each branch builds one message from a shared format, the email label and the reason. For
        // example, IS_EMPTY gives the blank message. A null error sets null, which clears any
        // message left from an earlier state.
        requireContentBinding().emailTextInputLayout.error =
            when (state.inputsError?.emailError) {

                FieldValidationError.IS_EMPTY -> getString(
                    StringRes.validation_error___format,
                    getString(StringRes.attributes__user__email),
                    getString(StringRes.validation_error__blank)
                )
                FieldValidationError.IS_INVALID -> getString(
                    StringRes.validation_error___format,
                    getString(StringRes.attributes__user__email),
                    getString(StringRes.validation_error__invalid)
                )
                FieldValidationError.IS_ALREADY_TAKEN -> getString(
                    StringRes.validation_error___format,
                    getString(StringRes.attributes__user__email),
                    getString(StringRes.validation_error__taken)
                )
                null -> null
            }
        // Password errors are labelled as the current password, since the field only confirms the
        // change.
        requireContentBinding().passwordTextInputLayout.error =
            when (state.inputsError?.passwordError) {
                PasswordValidationStatus.IS_INVALID -> getString(
                    StringRes.validation_error___format,
                    getString(StringRes.attributes__change_password__current_password),
                    getString(StringRes.validation_error__invalid)
                )
                PasswordValidationStatus.IS_EMPTY -> getString(
                    StringRes.validation_error___format,
                    getString(StringRes.attributes__change_password__current_password),
                    getString(StringRes.validation_error__blank)
                )
                null -> null
            }

        // With no other error, any open snackbar is dismissed, so a retry prompt from an earlier
        // state goes away.
        if (state.otherError == null) {
            dismissSnackbar()
        } else {
            // Retry pushes Unit into submitSubject, so the presenter sees a retry as the same
            // submit event as a button click.
            showRetrySnackbar {
                submitSubject.onNext(Unit)
            }
        }
    }

    override fun createPresenter(): EditMailPresenter {
        return presenter.get()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Only on first creation, so text restored after a configuration change is not replaced by
        // the stored email.
        if (savedInstanceState == null) {
            completeField()
        }
        // Runs on every creation, restored or not.
        requireContentBinding().emailEditText.requestFocusAndShowKeyboard()
    }
}
