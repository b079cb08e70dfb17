/*
 * Shows the payment update container and connects its toolbar to the fragment's NavController. The
 * binding comes from fragmentViewBinding with a function that binds the already inflated view, so
 * it can be used only once onViewCreated runs.
 */
package com.quavedor.wallet

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import app.di.offers.LayoutIds
import app.extensions.asAppCompatActivity
import app.extensions.fragmentViewBinding
import com.quavedor.offer.databinding.FragmentWalletUpdatePaymentContainerBinding
import navigation.setupActionBar
import androidx.navigation.fragment.findNavController

class WalletUpdatePaymentContainerFragment : Fragment(LayoutIds.fragment_wallet_update_payment_container) {
    private object ViewBindingFunction : Function1<View, FragmentWalletUpdatePaymentContainerBinding> {
        override fun invoke(p1: View): FragmentWalletUpdatePaymentContainerBinding =
            FragmentWalletUpdatePaymentContainerBinding.bind(p1)
    }

    private val binding by fragmentViewBinding(ViewBindingFunction)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val navHostController = findNavController()
        // Navigating up from the toolbar goes through the host activity's onSupportNavigateUp. If
        // asAppCompatActivity returns null, the null-safe call does nothing.
        binding.toolbar.setupActionBar(navHostController) { asAppCompatActivity()?.onSupportNavigateUp() }

    }
}
