/*
 * Login screen that sends the typed email and password to a login view model and turns its state
 * into form errors, a progress indicator or a switch to the main activity. When opened with a
 * password-reset token, it asks a second view model to validate that token and, on success,
 * replaces itself with the new-password screen. Both view models' states are observed on the view
 * lifecycle, and every state change first restores a cleared, enabled form before applying its own
 * changes. A tokenValidated flag kept in saved instance state makes token validation start at most
 * once per fragment instance, even across recreation.
 */
package com.quavedor.feature.login

import activity.InjectedBase
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.inputmethod.EditorInfo
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import app.binding2.LoginBinding
import app.di.LayoutIds
import app.di.StringResources
import app.di.ViewIds
import com.quavedor.common.ViewModelFactoryProvider
import app.extensions.fragmentViewBinding
import app.extensions.replaceFragmentIfSafe
import app.extensions.requestFocusAndShowKeyboard
import com.quavedor.common.error.ErrorHandler
import com.quavedor.feature.main.MainActivity
import com.quavedor.feature.settings.editprofile.password.newpass.NewPasswordFragment
import com.quavedor.securescreenmanager.SecureScreenLifecycleObserver
import credentials.UserCredentials
import javax.inject.Inject
import passwordreset.ResetPasswordFragment

class LoginFragment : InjectedBase(LayoutIds.fragment_login), ErrorHandler {
    companion object {
        private const val RESET_TOKEN = "key:pass_reset_token"
        private const val TOKEN_VALID = "key:token_validated"

        /**
         * The token may be null; a null token is stored as-is and later means no reset flow is
         * started.
         */
        fun newInstance(resetTokenKey: String?): LoginFragment =
            LoginFragment().apply {
                arguments = bundleOf(RESET_TOKEN to resetTokenKey)
            }
    }

    @Inject
    lateinit var secureScreenLifecycleObserver: SecureScreenLifecycleObserver

    private val binding by fragmentViewBinding(LoginBinding::bind)

    /**
     * Read lazily from arguments; requireArguments throws if the fragment was built without an
     * arguments bundle, so instances should come from newInstance.
     */
    private val resetToken: String? by lazy { requireArguments().getString(RESET_TOKEN) }

    /**
     * Becomes true after the first onViewCreated, whether or not a token was present.
     */
    private var tokenValidated = false

    private val loginViewModel: LoginViewModel by viewModels {
        (requireContext().applicationContext as ViewModelFactoryProvider).createViewModelFactory()
    }

    private val passwordResetViewModel: PasswordResetViewModel by viewModels {
        (requireContext().applicationContext as ViewModelFactoryProvider).createViewModelFactory()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // On first creation there is no saved bundle, so the flag starts as false.
        tokenValidated = savedInstanceState?.getBoolean(TOKEN_VALID) ?: false
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putBoolean(TOKEN_VALID, tokenValidated)
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)

        binding.forgotPasswordText.setOnClickListener { onSecondaryClick(it) }
        binding.emailEditText.requestFocusAndShowKeyboard()

        lifecycle.addObserver(secureScreenLifecycleObserver)

        binding.loginButton.setOnClickListener { onLoginClick(it) }

        // Pressing the keyboard's Done action on the password field submits just like the login
        // button; returning true consumes the action, while any other action returns false so
        // default handling continues.
        binding.passwordEditText.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                submitLogin()
                return@setOnEditorActionListener true
            }
            false
        }

        // Observing with viewLifecycleOwner ties updates to the current view, so binding is only
        // touched while a view exists.
        loginViewModel.state.observe(viewLifecycleOwner) { handleLoginState(it) }
        passwordResetViewModel.state.observe(viewLifecycleOwner) { handleResetState(it) }

        // The reset token is validated only once, also across recreation.
        if (!tokenValidated) {
            val token = resetToken

            token?.let {
                passwordResetViewModel.resetPassword(it)
            }
            // Set even when the token is null. Example: created with token "t", resetPassword("t")
            // runs and the flag is saved as true; after rotation onCreate restores true and this
            // block is skipped.
            tokenValidated = true
        }
    }

    private fun onLoginClick(view: View) {
        submitLogin()
    }

    private fun onSecondaryClick(view: View) {
        showSecondaryScreen()
    }

    private fun showNewPasswordScreen(token: String) {
        replaceFragmentIfSafe(
            containerViewId = ViewIds.fragmentContainer,
            fragment = NewPasswordFragment.newInstance(token),
        )
    }

    private fun handleLoginState(state: LoginState) {
        // Clearing first means each state starts from an empty, enabled form; LoginInProgress then
        // disables inputs again, and Idle adds only the errors it carries.
        resetFormState()
        when (state) {
            is LoginState.LoggedIn -> {
                val intent = MainActivity.newIntent(requireContext())
                // REORDER_TO_FRONT brings an existing MainActivity in the task forward instead of
                // stacking another one, and finish removes the login activity behind it.
                intent.flags = intent.flags or Intent.FLAG_ACTIVITY_REORDER_TO_FRONT
                startActivity(intent)
                requireActivity().finish()
            }

            is LoginState.LoginInProgress -> {
                binding.loginButton.isEnabled = false
                binding.emailEditText.isEnabled = false
                binding.passwordEditText.isEnabled = false
                binding.progressBar.show()
            }

            is LoginState.Idle -> {
                // The error comes through handled(); when it returns null, nothing extra is shown
                // and the form stays cleared.
                when (val error = state.error.handled()) {
                    is LoginState.LoginError.InitialCredentialsParse -> showValidationErrors(error)
                    is LoginState.LoginError.Other -> showError(error.error)
                    LoginState.LoginError.WrongCredentials -> showWrongCredentials()
                    null -> {
                    }
                }
            }
        }
    }

    private fun handleResetState(state: PasswordResetState) {
        resetFormState()
        when (state) {
            is PasswordResetState.Idle -> {
                // An error and a navigation target are checked independently, so one Idle state
                // can show an error and also open the new-password screen.
                state.error?.handled()?.let { showError(it) }
                state.navigateToEdit?.handled()?.let {
                    showNewPasswordScreen(it)
                }
            }

            PasswordResetState.ValidatingToken -> {
                showLoading()
            }
        }
    }

    private fun showLoading() {
        binding.progressBar.show()
        binding.emailTextInputLayout.isEnabled = false
        binding.passwordTextInputLayout.isEnabled = false
        binding.loginButton.isEnabled = false
    }

    private fun showValidationErrors(error: LoginState.LoginError.InitialCredentialsParse) {
        if (!error.mailCorrect) {
            // The message is built from one format string filled with the field's label and the
            // reason, invalid for email and blank for password.
            binding.emailTextInputLayout.error =
                getString(
                    StringResources.validation_error___format,
                    getString(StringResources.attributes__user__email),
                    getString(StringResources.validation_error__invalid),
                )
        }
        if (!error.passwordCorrect) {
            binding.passwordTextInputLayout.error =
                getString(
                    StringResources.validation_error___format,
                    getString(StringResources.attributes__user__password),
                    getString(StringResources.validation_error__blank),
                )
        }
    }

    private fun showWrongCredentials() {
        // A single space puts the email layout into its error state without visible text, so the
        // wrong-credentials message appears only under the password.
        binding.emailTextInputLayout.error = " "
        binding.passwordTextInputLayout.error =
            getString(StringResources.login__error__wrong_credentials__title)
    }

    private fun resetFormState() {
        binding.emailTextInputLayout.error = null
        binding.passwordTextInputLayout.error = null
        binding.progressBar.hide()
        binding.emailTextInputLayout.isEnabled = true
        binding.passwordTextInputLayout.isEnabled = true
        binding.loginButton.isEnabled = true
    }

    private fun submitLogin() {
        // The raw text is sent without trimming; field problems come back through the
        // InitialCredentialsParse error state.
        val credentials =
            UserCredentials(
                email = binding.emailEditText.text.toString(),
                password = binding.passwordEditText.text.toString(),
            )

        loginViewModel.login(credentials)
    }

    /**
     * The forgot-password link replaces this fragment in the shared container with the
     * reset-password screen.
     */
    private fun showSecondaryScreen() {
        replaceFragmentIfSafe(
            containerViewId = ViewIds.fragmentContainer,
            fragment = ResetPasswordFragment.newInstance(),
        )
    }
}
