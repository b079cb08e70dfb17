/*
 * Shows the result of confirming an email address with a token passed in the fragment arguments.
 * When the view is created, the fragment asks EmailConfirmationViewModel to verify the token. It
 * then renders each VerificationState by setting the action bar title and showing one of the
 * verifying, success or failed view groups. A flag in the saved state stops verification from
 * starting again after recreation.
 */
package com.quavedor.feature.emailconfirmation

import android.os.Bundle
import android.view.View
import androidx.annotation.StringRes
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import com.quavedor.feature.emailconfirmation.EmailConfirmationViewModel.VerificationState
import com.quavedor.feature.emailconfirmation.EmailConfirmationViewModel.VerificationState.Failed
import com.quavedor.feature.emailconfirmation.EmailConfirmationViewModel.VerificationState.Success
import com.quavedor.feature.emailconfirmation.EmailConfirmationViewModel.VerificationState.Verifying
import common.daggerViewModels
import extensions.requireString
import app.extensions.fragmentViewBinding
import databinding.FragmentEmailConfirmationBinding
import app.di.LayoutIds
import app.di.StringResources

class EmailConfirmationFragment : Fragment(LayoutIds.fragment_email_confirmation) {
    private val binding by fragmentViewBinding(FragmentEmailConfirmationBinding::bind)
    /**
     * Read lazily from the arguments set by newInstance; a fragment created without arguments
     * makes requireArguments throw on first access.
     */
    private val token: String by lazy { requireArguments().requireString(TOKEN_KEY) }
    private val viewModel: EmailConfirmationViewModel by daggerViewModels()

    /**
     * Becomes true once verifyToken has been called; it is written to and restored from the saved
     * instance state under TOKEN_VALIDATE_KEY.
     */
    private var tokenValidated: Boolean = false

    /**
     * The when is exhaustive over the sealed class, so any new state must get a title here.
     */
    private val VerificationState.titleRes: Int
        @StringRes
        get() = when (this) {
            Verifying -> StringResources.email_confirmation__verifying__title
            is Success -> StringResources.email_confirmation__success__title
            is Failed -> StringResources.email_confirmation__failed__title
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // With no saved state, as on first creation, this is false and onViewCreated starts
        // verification.
        tokenValidated = savedInstanceState?.getBoolean(TOKEN_VALIDATE_KEY, false) ?: false
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putBoolean(TOKEN_VALIDATE_KEY, tokenValidated)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Observing with the view lifecycle owner stops updates when the view is destroyed, and a
        // new view receives the latest state as soon as it observes.
        viewModel.state.observe(viewLifecycleOwner) {
            (requireActivity() as? AppCompatActivity)?.supportActionBar?.setTitle(it.titleRes)

            when (it) {
                Verifying -> showVerifyingState()
                is Success -> showSuccessState(email = it.email)
                is Failed -> showFailedState(email = it.email)
            }
        }

        // The token is verified only once, also across recreation of the fragment.
        if (!tokenValidated) {
            viewModel.verifyToken(token)
            tokenValidated = true
        }

        binding.successStateButton.setOnClickListener(::onSuccessButtonClick)
        binding.resendConfirmationEmailButton.setOnClickListener(::onResendButtonClick)
    }

    private fun onSuccessButtonClick(view: View) = requireActivity().finish()

    private fun onResendButtonClick(view: View) = viewModel.resendVerification()

    private fun showFailedState(email: String?) = with(binding) {
        verifyingProgressIndicator.hide()
        confirmationStateText.setText(StringResources.email_confirmation__failed__text)
        verifyingStateGroup.visibility = View.GONE
        successStateGroup.visibility = View.GONE
        failedStateGroup.visibility = View.VISIBLE

        if (email != null) {
            pressButtonText.visibility = View.VISIBLE
            resendConfirmationEmailButton.visibility = View.VISIBLE

            pressButtonText.text =
                getString(StringResources.email_confirmation__failed__resend__information, email)
        } else {
            pressButtonText.visibility = View.GONE
            resendConfirmationEmailButton.visibility = View.GONE
        }
    }

    /**
     * verifyingText, which shows a progress label while verifying, is reused here to show the
     * confirmed address.
     */
    private fun showSuccessState(email: String) = with(binding) {
        verifyingProgressIndicator.hide()
        confirmationStateText.setText(StringResources.email_confirmation__success__text)
        verifyingText.text = email

        verifyingStateGroup.visibility = View.GONE
        failedStateGroup.visibility = View.GONE
        successStateGroup.visibility = View.VISIBLE
    }

    /**
     * Matches the view model's initial state, so this is the first screen shown before any result
     * arrives.
     */
    private fun showVerifyingState() = with(binding) {
        verifyingProgressIndicator.show()
        confirmationStateText.setText(StringResources.email_confirmation__verifying__text)
        verifyingText.setText(StringResources.email_confirmation__verifying__verfiying)

        successStateGroup.visibility = View.GONE
        failedStateGroup.visibility = View.GONE
        verifyingStateGroup.visibility = View.VISIBLE
    }

    companion object {
        private const val TOKEN_KEY = "key:token"
        /**
         * Resolves to "key:token_validate".
         */
        private const val TOKEN_VALIDATE_KEY = "${TOKEN_KEY}_validate"

        /**
         * Stores the token under TOKEN_KEY, the same key the token property reads back.
         */
        fun newInstance(token: String) = EmailConfirmationFragment().apply {
            arguments = bundleOf(TOKEN_KEY to token)
        }
    }
}
