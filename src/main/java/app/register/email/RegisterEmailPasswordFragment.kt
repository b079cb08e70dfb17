/*
 * Shows the email and password step of registration and acts as the passive view for
 * EmailPasswordPresenter. The presenter subscribes to the text-change and submit streams this
 * fragment exposes, then pushes EmailPasswordViewState values back through render. render turns
 * each state into inline field errors, an optional retry snackbar and the state of the progress
 * button. A retry tap on the snackbar goes through retrySubject into the same merged submit stream
 * as a button tap. Field errors and the snackbar are the only state render changes besides the
 * progress circle.
 */
package app.register.email

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo.IME_ACTION_DONE
import app.di.LayoutIds
import app.di.StringResources
import app.extensions.ViewAccessibility
import app.extensions.fragmentViewBinding
import app.extensions.getFormattedString
import app.extensions.requestFocusAndShowKeyboard
import app.extensions.showSnackbarIndefinite
import dagger.Lazy
import app.registration.model.CredentialStepDataInvalidError
import app.registration.model.CredentialStepDataInvalidError.EmailError
import app.registration.model.CredentialStepDataInvalidError.PasswordError
import activity.InjectedMvpFragment
import app.binding2.EmailPasswordRegisterBinding
import callbacks.ActionCallback
import com.quavedor.securescreenmanager.SecureScreenLifecycleObserver
import com.google.android.material.snackbar.Snackbar
import com.jakewharton.rxbinding2.view.clicks
import com.jakewharton.rxbinding2.widget.editorActions
import com.jakewharton.rxbinding2.widget.textChanges
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import javax.inject.Inject

class RegisterEmailPasswordFragment : InjectedMvpFragment<EmailPasswordView, EmailPasswordPresenter>(),
                                      EmailPasswordView {

    /**
     * Wrapped in dagger Lazy so the presenter is built only when createPresenter calls get(), and
     * repeated get() calls return the same instance.
     */
    @Inject lateinit var presenter: Lazy<EmailPasswordPresenter>

    /**
     * Registered as a lifecycle observer in onViewCreated, so it only sees lifecycle events from
     * that point on.
     */
    @Inject lateinit var secureScreenLifecycleObserver: SecureScreenLifecycleObserver

    /**
     * Holds only the most recently shown retry snackbar, and dismissSnackbar does nothing while it
     * is null.
     */
    private var snackbar: Snackbar? = null

    /**
     * Bound to the inflated view, so binding may only be used while the fragment's view exists.
     */
    private val binding by fragmentViewBinding(EmailPasswordRegisterBinding::bind)

    // Emits when the user taps "retry" on the error snackbar
    private val retrySubject = PublishSubject.create<Unit>()

    /**
     * Every branch fills the same format string with the email attribute name and a reason. For
     * example, IS_BLANK combines validation_error___format, attributes__user__email and
     * validation_error__blank. The when is exhaustive over EmailError, so a new enum value will
     * not compile until it is handled here.
     */
    private fun getEmailErrorMessage(error: CredentialStepDataInvalidError.EmailError) =
        with(requireContext()) {
            when (error) {
                EmailError.IS_INVALID -> getFormattedString(
                    StringResources.validation_error___format,
                    StringResources.attributes__user__email,
                    StringResources.validation_error__invalid
                )
                EmailError.IS_BLANK -> getFormattedString(
                    StringResources.validation_error___format,
                    StringResources.attributes__user__email,
                    StringResources.validation_error__blank
                )
                EmailError.IS_ALREADY_TAKEN -> getFormattedString(
                    StringResources.validation_error___format,
                    StringResources.attributes__user__email,
                    StringResources.validation_error__taken
                )
            }
        }

    /**
     * The blank case uses getFormattedString like the email messages. The length cases resolve the
     * inner strings with getString first and pass the literal "8" or "128" as the argument of the
     * too-short or too-long text.
     */
    private fun getPasswordErrorMessage(error: CredentialStepDataInvalidError.PasswordError) = when (error) {
        PasswordError.IS_BLANK -> requireContext().getFormattedString(
            StringResources.validation_error___format,
            StringResources.attributes__user__password,
            StringResources.validation_error__blank
        )
        PasswordError.TOO_SHORT -> getString(
            StringResources.validation_error___format,
            getString(StringResources.attributes__user__password),
            getString(StringResources.validation_error__too_short, "8")
        )
        PasswordError.TOO_LONG -> getString(
            StringResources.validation_error___format,
            getString(StringResources.attributes__user__password),
            getString(StringResources.validation_error__too_long, "128")
        )
    }

    /**
     * Used by states in which neither inline errors nor the retry snackbar should stay visible.
     */
    private fun clearAllErrors() {
        clearFieldErrors()
        dismissSnackbar()
    }

    private fun clearFieldErrors() {
        showFieldErrors(emailError = null, passwordError = null)
    }

    private fun dismissSnackbar() {
        snackbar?.dismiss()
    }

    private fun showFieldErrors(
        emailError: CredentialStepDataInvalidError.EmailError?,
        passwordError: CredentialStepDataInvalidError.PasswordError?
    ) {
        // A null error maps to null, which removes any earlier message from the layout.
        binding.emailInputLayout.error = emailError?.let(::getEmailErrorMessage)
        binding.passwordInputLayout.error = passwordError?.let(::getPasswordErrorMessage)
    }

    private fun focusEmailField() {
        binding.emailEditText.run {
            requestFocus()
            requestFocusAndShowKeyboard()
        }
    }

    /**
     * The indefinite duration keeps the snackbar up until it is dismissed or its action is tapped.
     * The action emits into retrySubject, so a retry reaches the presenter exactly like a submit.
     */
    private fun showRetrySnackbar() {
        snackbar = showSnackbarIndefinite(StringResources.alert__unknown_error__title) {
            setAction(StringResources.action__retry) {
                retrySubject.onNext(Unit)
            }
        }
    }

    /**
     * RxBinding's textChanges emits the current text on subscription as well as on every later
     * change.
     */
    override fun emailTextChanges(): Observable<CharSequence> = binding.emailEditText.textChanges()

    override fun passwordTextChanges(): Observable<CharSequence> = binding.passwordEditText.textChanges()

    /**
     * Each state resets what it does not use: WrongCredentials removes the snackbar, UnknownError
     * removes field errors, and the progress circle spins only for InProgress.
     */
    override fun render(viewState: EmailPasswordViewState) {
        when (viewState) {
            is EmailPasswordViewState.WrongCredentials -> {
                showFieldErrors(viewState.emailError, viewState.passwordError)
                dismissSnackbar()
                binding.nextStepButton.fabProgressCircle.hideProgress()
            }
            // The hosting activity must implement ActionCallback, or this cast throws
            // ClassCastException once registration succeeds.
            EmailPasswordViewState.Success -> {
                clearAllErrors()
                binding.nextStepButton.fabProgressCircle.showFinish()
                (activity as ActionCallback).onActionConfirmed()
            }
            EmailPasswordViewState.InProgress -> {
                clearAllErrors()
                binding.nextStepButton.fabProgressCircle.showProgress()
            }
            EmailPasswordViewState.UnknownError -> {
                clearFieldErrors()
                showRetrySnackbar()
                binding.nextStepButton.fabProgressCircle.hideProgress()
            }
            EmailPasswordViewState.Idle -> {
                clearAllErrors()
                binding.nextStepButton.fabProgressCircle.hideProgress()
            }
        }
    }

    // Submit on button click, on the keyboard's "done" action in the password field, or on retry
    override fun submitClicks(): Observable<Unit> = with(binding) {
        val clicks = nextStepButton.fabProgressCircle.clicks()
        // RxBinding emits, and marks as handled, only the editor actions for which the predicate
        // is true, so only the done key in the password field submits.
        val passwordIntents = passwordEditText.editorActions { it == IME_ACTION_DONE }
            .map { Unit }
        // The merge forwards events from all three sources as they arrive. Because retrySubject is
        // a PublishSubject, retry taps made before the presenter subscribes are lost.
        Observable.merge(
            clicks,
            passwordIntents,
            retrySubject
        )
    }

    /**
     * Called by the MVP base class, and this get() is what builds the presenter instance.
     */
    override fun createPresenter() = presenter.get()

    /**
     * attachToRoot is false because the fragment manager attaches the returned view to the
     * container itself.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) =
        inflater.inflate(LayoutIds.fragment_register_email_password, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Puts the cursor in the email field and opens the keyboard as soon as the step appears.
        focusEmailField()
        ViewAccessibility.applyTo(view)
        lifecycle.addObserver(secureScreenLifecycleObserver)
    }

    companion object Factory {

        /**
         * Takes no parameters and sets no arguments bundle, so the fragment keeps no launch-time
         * state.
         */
        fun create(): RegisterEmailPasswordFragment {
            return RegisterEmailPasswordFragment()
        }

    }

}
