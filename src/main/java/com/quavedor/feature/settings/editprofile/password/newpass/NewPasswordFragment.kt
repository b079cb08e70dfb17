/*
 * Screen for entering a new password, either changing it with the current password or resetting it
 * with a token, where the mode comes from the navigation arguments. Pressing the keyboard's Done
 * action or tapping the FAB reads the typed text and hands it to NewPasswordViewModel along with
 * the mode's secret. The fragment then renders the states the view model publishes. InProgress
 * disables the input and shows progress, an Idle state carrying an error re-enables the input and
 * shows a message, and Success shows a toast and leaves the screen. How it leaves depends on the
 * mode: a current-password change navigates to the settings graph, while a reset pops the back
 * stack.
 */
package com.quavedor.feature.settings.editprofile.password.newpass

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import app.settings.di.NewPasswordFragmentArgs
import app.fragment.BaseViewBindingFragment
import com.quavedor.securescreenmanager.SecureScreenLifecycleObserver
import com.quavedor.common.ViewModelFactoryProvider
import app.extensions.hideKeyboard
import app.extensions.requestFocusAndShowKeyboard
import app.binding2.NewPasswordBinding
import navigation.navigateSafelyDefault
import app.password.PasswordValidation
import app.di.StringResources
import android.widget.Toast

class NewPasswordFragment : BaseViewBindingFragment<NewPasswordBinding>() {

    // The new password is either confirmed with the current one or with a reset token.
    sealed class Mode {
        data class CurrentPassword(val currentPassword: String) : Mode()
        data class PasswordResetToken(val resetToken: String) : Mode()
    }

    /**
     * Supplies the reset token and current password from which mode is derived.
     */
    private val navArgs by navArgs<NewPasswordFragmentArgs>()

    /**
     * The factory comes from the application object, so the application must implement
     * ViewModelFactoryProvider or this cast throws ClassCastException.
     */
    private val viewModel: NewPasswordViewModel by viewModels {
        (requireContext().applicationContext as ViewModelFactoryProvider).createViewModelFactory()
    }

    /**
     * The reset token takes priority: if both arguments are present, the mode is
     * PasswordResetToken. It is null when neither is set, and then submitPassword and
     * finishWithSuccess throw in requireNotNull. It is computed once, on first access.
     */
    private val mode: Mode? by lazy {
        val resetToken = navArgs.passwordResetToken
        val currentPassword = navArgs.currentPassword

        when {
            resetToken != null -> Mode.PasswordResetToken(resetToken)
            currentPassword != null -> Mode.CurrentPassword(currentPassword)
            else -> null
        }
    }

    /**
     * Must be assigned before onViewCreated registers it with the fragment lifecycle, otherwise
     * reading it throws UninitializedPropertyAccessException.
     */
    lateinit var secureScreenLifecycleObserver: SecureScreenLifecycleObserver

    override fun createContentBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ) = NewPasswordBinding.inflate(layoutInflater, container, false)

    /**
     * Closes the keyboard opened in onViewCreated while the content binding is still reachable,
     * ahead of the base class teardown.
     */
    override fun onDestroyView() {
        requireContentBinding().newPasswordEditText.hideKeyboard()
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        lifecycle.addObserver(secureScreenLifecycleObserver)

        val newPasswordEditText = requireContentBinding().newPasswordEditText
        newPasswordEditText.requestFocusAndShowKeyboard()
        // Only the Done action submits and is consumed by returning true. Other actions return
        // false, so the editor's default handling still runs.
        newPasswordEditText.setOnEditorActionListener { _, actionId, _ ->
            when (actionId) {
                EditorInfo.IME_ACTION_DONE -> {
                    submitPassword()
                    true
                }
                else -> false
            }
        }
        requireBaseBinding().fabProgress.fab.setOnClickListener { submitPassword() }

        // Observed with viewLifecycleOwner, so updates stop when the view is destroyed and the
        // latest state is delivered again to a recreated view.
        viewModel.result.observe(viewLifecycleOwner) { state ->
            when {
                state is NewPasswordState.Idle -> {
                    // Only a non-null result from handled() is rendered; an Idle state without one
                    // leaves the screen unchanged.
                    val error = state.error.handled()
                    if (error != null) {
                        requireBaseBinding().fabProgress.fab.hideProgress()
                        onChangeFailed(error)
                    }
                }
                state == NewPasswordState.InProgress -> showLoading()
                state == NewPasswordState.Success -> {
                    Toast.makeText(requireContext(), StringResources.settings__change_password__success_message, Toast.LENGTH_LONG).show()
                    finishWithSuccess()
                }
            }
        }

        // In reset mode the action bar gets the reset title. If the host is not an
        // AppCompatActivity, the early return just skips this final step.
        if (mode is Mode.PasswordResetToken) {
            val activity = requireActivity() as? AppCompatActivity ?: return
            activity.supportActionBar?.setTitle(StringResources.settings__change_password__reset__title)
        }
    }

    /**
     * A current-password change moves to the settings graph, while a reset returns to whatever
     * screen pushed this fragment.
     */
    private fun finishWithSuccess() {
        when (val mode = requireNotNull(mode)) {
            is Mode.CurrentPassword -> findNavController().navigateSafelyDefault(NewPasswordFragmentDirections.toSettingsGraph())
            is Mode.PasswordResetToken -> parentFragmentManager.popBackStack()
        }
    }

    /**
     * Undoes showLoading by stopping the FAB progress and re-enabling the field. Server or other
     * failures go to renderUiError, while format failures become a message under the field.
     */
    private fun onChangeFailed(error: NewPasswordState.Error) {
        requireBaseBinding().fabProgress.fab.hideProgress()
        requireContentBinding().newPasswordTextInputLayout.isEnabled = true
        when (error) {
            is NewPasswordState.Error.Other -> renderUiError(error.error)
            is NewPasswordState.Error.PasswordFormat -> showValidationError(error.error)
        }
    }

    private fun showLoading() {
        requireBaseBinding().fabProgress.fab.showProgress()
        // Clears a previous validation message so a stale error is not shown during the request.
        requireContentBinding().newPasswordTextInputLayout.error = null
        requireContentBinding().newPasswordTextInputLayout.isEnabled = false
    }

    /**
     * Every case fills one shared format with the field's label and a reason. For example,
     * TooShort with minimum 8 passes "8" into the too-short reason string.
     */
    private fun showValidationError(validation: PasswordValidation) {
        val newPasswordTextInputLayout = requireContentBinding().newPasswordTextInputLayout

        val errorMessage = when (validation) {
            is PasswordValidation.TooShort -> getString(
                StringResources.validation_error___format,
                getString(StringResources.attributes__change_password__new_password),
                getString(StringResources.validation_error__too_short, validation.minimum.toString())
            )
            is PasswordValidation.TooLong -> getString(
                StringResources.validation_error___format,
                getString(StringResources.attributes__change_password__new_password),
                getString(StringResources.validation_error__too_long, validation.maximum.toString())
            )
            PasswordValidation.Unknown -> getString(
                StringResources.validation_error___format,
                getString(StringResources.attributes__change_password__new_password),
                getString(StringResources.validation_error__invalid)
            )
            PasswordValidation.IsEmpty -> getString(
                StringResources.validation_error___format,
                getString(StringResources.attributes__change_password__new_password),
                getString(StringResources.validation_error__blank)
            )
        }
        newPasswordTextInputLayout.error = errorMessage
    }

    /**
     * Empty text is still submitted; the view model rejects it and replies with an IsEmpty format
     * error.
     */
    private fun submitPassword() {
        val password = requireContentBinding().newPasswordEditText.text.toString()
        when (val mode = requireNotNull(mode)) {
            is Mode.CurrentPassword -> viewModel.changePassword(mode.currentPassword, password)
            is Mode.PasswordResetToken -> viewModel.resetPassword(mode.resetToken, password)
        }
    }

    companion object {
        /**
         * Creates the fragment with an arguments bundle built from NewPasswordFragmentArgs(token),
         * for use without a navigation action.
         */
        fun newInstance(token: String) =
            NewPasswordFragment().apply {
                arguments = NewPasswordFragmentArgs(token).toBundle()
            }
    }
}
