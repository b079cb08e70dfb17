/*
 * Screen for entering the current password. The field's text goes to ChangePasswordViewModel on a
 * FAB click or the keyboard Done action, and the fragment redraws itself from the view model's
 * observed state. Idle re-enables input and shows any pending error, InProgress locks the field
 * and shows the progress ring, and Success finishes the ring and navigates on with the entered
 * password. The secure-screen observer is added to the lifecycle before the views are wired up.
 */
package com.quavedor.feature.settings.editprofile.password.current

import android.os.Bundle
import android.view.View
import android.view.inputmethod.EditorInfo.IME_ACTION_DONE
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import activity.InjectedBase
import com.quavedor.common.ViewModelFactoryProvider
import com.quavedor.common.error.ErrorHandler
import app.binding2.CurrentPasswordBinding
import com.quavedor.feature.settings.editprofile.password.current.ChangePasswordState.Idle
import com.quavedor.feature.settings.editprofile.password.current.ChangePasswordState.InProgress
import com.quavedor.feature.settings.editprofile.password.current.ChangePasswordState.Success
import com.quavedor.feature.settings.editprofile.password.current.ChangePasswordState.Error.PasswordFormat
import com.quavedor.feature.settings.editprofile.password.current.ChangePasswordState.Error.Other
import com.quavedor.securescreenmanager.SecureScreenLifecycleObserver
import app.extensions.fragmentViewBinding
import app.extensions.hideKeyboard
import app.extensions.requestFocusAndShowKeyboard
import javax.inject.Inject
import navigation.navigateSafelyDefault
import password.PasswordValidationStatus
import password.PasswordValidationStatus.IS_EMPTY
import password.PasswordValidationStatus.IS_INVALID
import resources.R

class CurrentPasswordFragment : InjectedBase(R.layout.fragment_current_password), ErrorHandler {
    private val binding by fragmentViewBinding(CurrentPasswordBinding::bind) {
        it.currentPasswordEditText.hideKeyboard()
    }
    /**
     * The factory comes from the application object, which must implement
     * ViewModelFactoryProvider, or the cast throws when the view model is first accessed.
     */
    private val viewModel by viewModels<ChangePasswordViewModel> {
        (requireContext().applicationContext as ViewModelFactoryProvider).createViewModelFactory()
    }

    @Inject
    lateinit var secureScreenLifecycleObserver: SecureScreenLifecycleObserver

    /**
     * Builds the field error from the shared format string, a field name and a reason. The when is
     * an expression, so it must cover every status, and a new status needs a branch here.
     */
    private fun showPasswordError(status: PasswordValidationStatus) {
        binding.currentPasswordLayout.error = when (status) {
            IS_EMPTY -> getString(
                    R.string.validation_error___format,
                getString(R.string.attributes__change_password__current_password),
                getString(R.string.validation_error__blank),
            )
            IS_INVALID -> getString(
                    R.string.validation_error___format,
                getString(R.string.attributes__change_password__current_password),
                getString(R.string.validation_error__invalid)
            )
        }
    }

    private fun handleProgressState(state: Idle) {
        binding.nextStepFab.fabProgressCircle.hideProgress()
        binding.currentPasswordEditText.isEnabled = true
        // The error goes through handled() first, and only a non-null result is shown: Other
        // through renderUiError and PasswordFormat as the field error.
        state.error?.handled()?.let { error ->
            when (error) {
                is Other -> renderUiError(error.error)
                is PasswordFormat -> showPasswordError(
                    error.error
                )
            }
        }
    }

    private fun showLoading() {
        binding.nextStepFab.fabProgressCircle.showProgress()
        // Clears the previous field error so it is not shown while the new submission runs.
        binding.currentPasswordLayout.error = null
        binding.currentPasswordEditText.isEnabled = false
    }

    private fun submitPassword() {
        val currentPassword = binding.currentPasswordEditText.text.toString()
        viewModel.submitPassword(currentPassword)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        lifecycle.addObserver(secureScreenLifecycleObserver)
        binding.currentPasswordEditText.requestFocusAndShowKeyboard()
        binding.nextStepFab.fabProgressCircle.setOnClickListener { submitPassword() }

        // Returning true consumes the Done action, and any other action returns false and is left
        // to default handling.
        binding.currentPasswordEditText.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == IME_ACTION_DONE) {
                submitPassword()
                true
            } else {
                false
            }
        }

        // Observed with the view lifecycle owner, so updates stop when the fragment's view is
        // destroyed.
        viewModel.state.observe(viewLifecycleOwner) { state ->
            when (state) {
                is Idle -> handleProgressState(state)
                InProgress -> showLoading()
                is Success -> {
                    binding.nextStepFab.fabProgressCircle.showFinish()
                    // Only the entered password is passed on, and passwordResetToken keeps its
                    // null default.
                    findNavController().navigateSafelyDefault(
                        CurrentPasswordFragmentDirections.createAction(
                            currentPassword = state.currentPassword
                        )
                    )
                }
            }
        }
    }

    companion object
}
