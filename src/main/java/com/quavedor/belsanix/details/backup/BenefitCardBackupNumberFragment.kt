/*
 * Lets the user type a benefit card number, checks its format locally and passes it to the connect
 * view model, then reacts to the states that model publishes. onViewCreated sets up the toolbar,
 * card image, formatter and both submit triggers, and observes connectionState. The Done key and
 * the button both go through submitCardNumber into isValid and connect. Idle states can carry a
 * failure, a backup-flow payload or a success. The backup-flow payload travels inside the failure
 * dialog and comes back through onPositive, which builds a support email from it.
 */
package com.quavedor.belsanix.details.backup

import android.os.Bundle
import android.os.Parcelable
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.EditorInfo
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import app.extensions.R as CommonR
import app.extensions.fragmentViewBinding
import app.extensions.hideKeyboard
import app.extensions.startEmail
import app.inject.backup.BenefitCardNumberArgs
import auth2.TokenRepository
import base.SharedFragment
import com.bumptech.glide.Glide
import com.quavedor.belsanix.details.BenefitCardConnectViewModel
import com.quavedor.belsanix.details.ConnectionState
import com.quavedor.belsanix.details.R
import com.quavedor.belsanix.details.databinding.FragmentBenefitCardNumberInputBinding
import com.quavedor.common.error.ErrorHandler
import app.extensions.viewModelFromProvider
import com.quavedor.data.configuration.model.BenefitCardType
import dialog.OkWithCancelDialog
import dialog.ProgressDialog
import dialog.showIfNotShown
import images.BenefitCardImages
import javax.inject.Provider
import navigation.setupActionBar as setupToolbarWithFallback

class BenefitCardBackupNumberFragment : SharedFragment(R.layout.fragment_benefit_card_number_input),
    ErrorHandler,
    OkWithCancelDialog.Listener
{
    private val binding: FragmentBenefitCardNumberInputBinding by fragmentViewBinding(FragmentBenefitCardNumberInputBinding::bind)
    private val navArgs by navArgs<BenefitCardNumberArgs>()
    // The lambda reads benefitCardConnectVmProvider, so that provider must be assigned before this
    // property is first read, which happens in onViewCreated.
    private val connectViewModel: BenefitCardConnectViewModel by viewModelFromProvider { benefitCardConnectVmProvider }
    val benefitCardType: BenefitCardType get() = navArgs.benefitCard
    lateinit var benefitCardConnectVmProvider: Provider<BenefitCardConnectViewModel>
    lateinit var tokenRepository: TokenRepository

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        with(binding.toolbar!!) {
            setupToolbarWithFallback(findNavController())
            setTitle(getString(R.string.benefit_card_optional__type__u_abo__swiss_pass_screen__title))
        }

        Glide.with(this)
            .load(BenefitCardImages.urlFor(benefitCardType))
            .into(binding.cardImage)

        // Only the IME Done action submits and reports the event as consumed. Other actions return
        // false, so the keyboard keeps its default handling.
        binding.cardNumberEditText.setOnEditorActionListener { v, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                submitCardNumber()
                true
            } else {
                false
            }
        }
        binding.doneButton.setOnClickListener { submitCardNumber() }

        // The formatter registers itself as a text watcher in its init block, so no reference to
        // it is kept here.
        CardNumberFormatter(binding.cardNumberEditText)

        // Clears an earlier validation error on any edit, including the rewrite the formatter
        // makes through setText.
        binding.cardNumberEditText.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                binding.cardNumberInput.error = null
            }
            override fun beforeTextChanged(s: CharSequence?, start: Int, before: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        })

        connectViewModel.connectionState.observe(viewLifecycleOwner) { state ->
            when (state) {
                is ConnectionState.InProgress -> {
                    val f = ProgressDialog.createFromResources(null, CommonR.string.global__message__please_wait, false)
                    // The Idle branch dismisses the progress dialog by this same tag, so the two
                    // tags must match.
                    f.showIfNotShown(childFragmentManager, "connectProgressDialog")
                }
                is ConnectionState.Idle -> {
                    ProgressDialog.dismissFragment(childFragmentManager, "connectProgressDialog")
                    // Idle may carry any mix of failure, backup-flow payload and success. Each is
                    // read through getContentIfNotHandled and acted on only when that returns
                    // content.
                    state.failure?.getContentIfNotHandled()?.let { showError(it) }
                    state.launchBackupFlow?.getContentIfNotHandled()?.let {
                        // The payload is stored in the dialog and handed back to onPositive when
                        // the user presses the contact button.
                        val f = OkWithCancelDialog.createFromResources(
                            title = R.string.benefit_card_optional__type__u_abo__swiss_pass_screen__failed_dialog__title,
                            message = R.string.benefit_card_optional__type__u_abo__swiss_pass_screen__failed_dialog__body,
                            positiveButton = R.string.benefit_card_optional__type__u_abo__not_found_screen__contact_us__button,
                            payload = it
                        )
                        f.showIfNotShown(childFragmentManager, "connectFailedDialog")
                    }
                    state.success?.getContentIfNotHandled()?.let {
                        binding.cardNumberEditText.hideKeyboard()
                        // Returns to the detail screen and keeps it, because inclusive is false.
                        // This input screen and anything above the detail screen are removed.
                        findNavController().popBackStack(R.id.benefit_cards_detail_fragment, false)
                    }
                }
            }
        }
    }

    private fun submitCardNumber() {
        val value = binding.cardNumberEditText.text.toString()
        // Only the format is checked here. The text must look like 123-456-789-0, which the
        // formatter produces for ten digits. Shorter input such as 123-456-789 shows the field
        // error instead of calling connect.
        if (isValid(value)) {
            connectViewModel.connect(benefitCardType, value)
        } else {
            binding.cardNumberInput.error = getString(
                R.string.validation_error___format,
                getString(R.string.benefit_card_optional__validation__attributes__number),
                getString(R.string.validation_error__invalid)
            )
        }
    }

    // Expects the CardInput payload set when the failure dialog was built in the observer.
    // requestCode is not checked.
    override fun onPositive(requestCode: Int, payload: Parcelable?) {
        (payload as ConnectionState.Idle.CardInput)
            .let { pay -> sendSupportEmail(pay) }
    }

    // The body string takes the user id and the entered card number as its format arguments.
    // onPositive ignores the Boolean that startEmail returns.
    private fun sendSupportEmail(cardInput: ConnectionState.Idle.CardInput): Boolean {
        val context = requireContext()
        val address = getString(R.string.benefit_card_optional__type__u_abo__not_found_screen__contact_us__mail__address)
        val subject = getString(R.string.benefit_card_optional__type__u_abo__not_found_screen__contact_us__mail__subject)
        val body = getString(
            R.string.benefit_card_optional__type__u_abo__swiss_pass_screen__failed_dialog__contact_us__mail__body,
            tokenRepository.userId,
            cardInput.cardNumber
        )

        return context.startEmail(address, subject, body)
    }
}
