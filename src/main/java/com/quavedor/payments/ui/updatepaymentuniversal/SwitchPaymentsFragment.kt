/*
 * Shows a list of payment processor kinds as buttons and passes the tapped one to the parent
 * fragment. newInstance stores a set of kinds in the arguments bundle as a list under
 * "showPaymentTypes", and the lazy paymentTypes reads that list back under the same key.
 * onViewCreated hands the list to the adapter and sends each tap to the parent's SwitchListener.
 */
package com.quavedor.payments.ui.updatepaymentuniversal

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import app.di.updatepayment.PaymentProcessorsAdapter
import app.extensions.fragmentViewBinding
import app.extensions.getSerializableArrayList
import app.extensions.setOptionalText
import com.quavedor.payments.PaymentProcessorsKind
import com.quavedor.payments.ui.R
import com.quavedor.payments.ui.databinding.FragmentSwitchPaymentsBinding

internal class SwitchPaymentsFragment : Fragment(R.layout.fragment_switch_payments) {

    /**
     * Read once, on first access, from the bundle that newInstance writes; requireArguments throws
     * if the fragment was created without arguments.
     */
    private val paymentTypes: List<PaymentProcessorsKind> by lazy {
        requireArguments().getSerializableArrayList<PaymentProcessorsKind>("showPaymentTypes")
    }
    private val binding: FragmentSwitchPaymentsBinding by fragmentViewBinding(FragmentSwitchPaymentsBinding::bind)

    /**
     * The parent fragment must implement this to receive the tapped processor kind.
     */
    interface SwitchListener {
        fun onPaymentProcessorSelected(paymentProcessor: PaymentProcessorsKind)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val adapter = PaymentProcessorsAdapter {
            // The cast runs on every tap, not when the fragment is created, so a null parent or
            // one that does not implement SwitchListener throws only at that moment.
            val listener = parentFragment as SwitchListener
            listener.onPaymentProcessorSelected(it)
        }
        // toList gives the adapter a new list rather than the lazily loaded one itself.
        adapter.submitList(paymentTypes.toList())
        binding.paymentMethodsButtonsPanel.adapter = adapter
        binding.infoOptional.setOptionalText(R.string.multi_payment_method__info_optional)
        binding.paymentMethodPrivacyInfoOptional.setOptionalText(R.string.multi_payment_method__payment_method_privacy_note_optional)
    }

    companion object {
        fun newInstance(showPaymentTypes: Set<PaymentProcessorsKind>): SwitchPaymentsFragment =
            SwitchPaymentsFragment().apply {
                // The set becomes a list so it can be stored in the bundle, and the set's
                // iteration order becomes the order of the buttons.
                arguments = bundleOf(
                    "showPaymentTypes" to showPaymentTypes.toMutableList()
                )
            }
    }
}
