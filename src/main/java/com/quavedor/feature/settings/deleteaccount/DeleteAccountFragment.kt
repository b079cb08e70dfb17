/*
 * Runs the account-deletion screen. The user types the current password, the delete button hands
 * it to DeleteAccountViewModel, and the fragment renders each DeleteAccountState that the view
 * model's state emits. InProgress locks the form, Idle unlocks it and shows any pending error, and
 * Success opens an OK dialog chosen by the deletion outcome. Closing that dialog calls back into
 * onDismissed with its request code, which either navigates up and forces sign-out, or only
 * navigates up.
 */
package com.quavedor.feature.settings.deleteaccount

import activity.InjectedBase
import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import auth2.SignOutManager
import com.quavedor.common.ViewModelFactoryProvider
import com.quavedor.common.error.ErrorHandler
import com.quavedor.data.deleteaccount.DeleteAccountAction
import app.binding2.DeleteAccountBinding
import com.quavedor.securescreenmanager.SecureScreenLifecycleObserver
import customtabs.enableLinks
import dialog.OkDialog
import dialog.replace
import app.extensions.fragmentViewBinding
import javax.inject.Inject
import logging.Logger
import password.PasswordValidationStatus
import app.di.LayoutIds
import app.di.StringResources
import app.analytics.AnalyticsEvent
import app.analytics.AnalyticsSink

/**
 * Implements OkDialog.DismissListener so that the result dialogs, created with
 * withDismissListener, report back through onDismissed.
 */
class DeleteAccountFragment :
    InjectedBase(LayoutIds.fragment_delete_account),
    ErrorHandler, OkDialog.DismissListener {

    @Inject
    lateinit var secureScreenLifecycleObserver: SecureScreenLifecycleObserver

    @Inject
    lateinit var forceSignOutManager: SignOutManager

    @Inject
    lateinit var analytics: AnalyticsSink

    private val binding by fragmentViewBinding(DeleteAccountBinding::bind)
    /**
     * The factory comes from the application context, which must implement
     * ViewModelFactoryProvider, or the cast throws ClassCastException.
     */
    private val viewModel by viewModels<DeleteAccountViewModel> {
        (requireContext().applicationContext as ViewModelFactoryProvider).createViewModelFactory()
    }

    /**
     * The when is used as an expression, so it must be exhaustive. Both cases format the
     * current-password label with a reason, blank or invalid.
     */
    private fun showPasswordError(error: PasswordValidationStatus) {
        binding.currentPasswordTextInputLayout.error = when (error) {
            PasswordValidationStatus.IS_EMPTY ->
                getString(
                    StringResources.validation_error___format,
                    getString(
                        StringResources.attributes__change_password__current_password
                    ),
                    getString(StringResources.validation_error__blank)
                )

            PasswordValidationStatus.IS_INVALID ->
                getString(
                    StringResources.validation_error___format,
                    getString(
                        StringResources.attributes__change_password__current_password
                    ),
                    getString(StringResources.validation_error__invalid)
                )
        }
    }

    /**
     * The request code set here is what onDismissed switches on once the user closes the dialog.
     */
    private fun showAccountDeletionDialog(state: DeleteAccountState.Success) {
        when (state.action) {
            // Suspended wording; dismissing it only navigates up.
            DeleteAccountAction.ACCOUNT_DELETION_REQUESTED -> {
                val result = OkDialog.createFromResources(
                    StringResources.settings__delete_account__confirmation_dialog__suspended__title,
                    StringResources.settings__delete_account__confirmation_dialog__suspended__body,
                    withDismissListener = true,
                    requestCode = DIALOG_ACCOUNT_SUSPENDED
                )
                result.replace(childFragmentManager, DIALOG_ACCOUNT_SUSPENDED_TAG)
            }

            // Deactivated wording; dismissing it navigates up and forces sign-out.
            DeleteAccountAction.ACCOUNT_DELETED -> {
                val result = OkDialog.createFromResources(
                    StringResources.settings__delete_account__confirmation_dialog__deactivated__title,
                    StringResources.settings__delete_account__confirmation_dialog__deactivated__body,
                    withDismissListener = true,
                    requestCode = DIALOG_ACCOUNT_DELETED
                )
                result.replace(childFragmentManager, DIALOG_ACCOUNT_DELETED_TAG)
            }
        }
    }

    private fun onDeleteButtonClicked(view: View) {
        analytics.trackEvent(
            event = AnalyticsEvent.ParameterizedEvent.UiEvent.ClickEvent("confirm_account_deletion")
        )
        // The password is sent exactly as typed, including when it is empty.
        viewModel.deleteAccount(binding.currentPasswordEditText.text.toString())
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The observer is registered in onCreate, so it follows the fragment's own lifecycle
        // rather than the view's.
        lifecycle.addObserver(secureScreenLifecycleObserver)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The bundle is null only on first creation, so a restored instance does not log the
        // screen view a second time.
        if (savedInstanceState == null) {
            analytics.trackEvent(
                event = AnalyticsEvent.ParameterizedEvent.UiEvent.ScreenViewEvent("delete_account")
            )
        }

        binding.footerTextView.enableLinks()
        binding.deleteAccountButton.setOnClickListener(this::onDeleteButtonClicked)

        // Observing with viewLifecycleOwner stops delivery once the view is destroyed, so binding
        // is only used while a view exists.
        viewModel.state.observe(viewLifecycleOwner, ::renderAccountDeleteState)
    }

    private fun renderAccountDeleteState(state: DeleteAccountState) {
        when (state) {
            is DeleteAccountState.Success -> {
                analytics.trackPairEvent(
                    "delete_account_completed",
                    "result" to state.action.toString()
                )
                binding.progressIndicator.hide()
                showAccountDeletionDialog(state)
            }

            is DeleteAccountState.Idle -> {
                binding.progressIndicator.hide()
                binding.currentPasswordTextInputLayout.isEnabled = true
                binding.deleteAccountButton.isEnabled = true
                // Each failure is tracked and rendered only when handled() returns a non-null
                // value. A password error and a general error can both appear in one Idle state.
                state.errorSingleEvent?.handled()?.let { error ->
                    analytics.trackPairEvent(
                        "delete_account_failed"
                    )
                    this.renderUiError(error)
                }
                state.passwordError?.handled()?.let { error ->
                    analytics.trackPairEvent(
                        "delete_account_failed"
                    )
                    showPasswordError(error)
                }
            }

            // Clears any earlier password error and disables the field and the button, so no
            // second request can start while this one runs.
            DeleteAccountState.InProgress -> {
                binding.progressIndicator.show()
                binding.currentPasswordTextInputLayout.apply {
                    error = null
                    isEnabled = false
                }
                binding.deleteAccountButton.isEnabled = false
            }
        }
    }

    /**
     * The request codes are the ones set in showAccountDeletionDialog; any other code is only
     * logged.
     */
    override fun onDismissed(requestCode: Int) {
        when (requestCode) {
            DIALOG_ACCOUNT_DELETED -> {
                // The screen is left first, and then sign-out is forced with a fixed reason.
                requireActivity().onNavigateUp()
                forceSignOutManager.signOut("User account deleted", null)
            }
            DIALOG_ACCOUNT_SUSPENDED -> {
                // No sign-out happens on this path; the screen simply pops back.
                findNavController().navigateUp()
            }

            else -> Logger.instance.log("Unknown request code $requestCode")
        }
    }

    /**
     * Each outcome has a matching tag and request code. The two codes must stay distinct, because
     * onDismissed tells the dialogs apart by them.
     */
    companion object {
        private const val DIALOG_ACCOUNT_DELETED_TAG = "account_deleted_dialog"
        private const val DIALOG_ACCOUNT_DELETED = 1
        private const val DIALOG_ACCOUNT_SUSPENDED_TAG = "account_suspended_dialog"
        private const val DIALOG_ACCOUNT_SUSPENDED = 2
    }
}
