/*
 * Fills a child container from the configured payment methods. With none supported it throws, with
 * one it shows that processor's fragment directly, and with several it shows a selection screen.
 * Factories here are plain functions that return a Fragment, with no processor mode. A selection
 * swaps the container without a back stack entry, so back does not return to the selection screen.
 */
package com.quavedor.payments.ui.updatepaymentuniversal

import activity.InjectedBase
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import app.configuration.ConfigurationRepository
import app.extensions.fragmentViewBinding
import app.di.updatepayment.toPaymentProcessorsKind
import com.quavedor.common.error.ErrorTracker
import com.quavedor.payments.PaymentProcessorsKind
import com.quavedor.payments.ui.R
import com.quavedor.payments.ui.databinding.FragmentUpdateContainerBinding
import javax.inject.Inject

class UpdatePaymentUniversalFragment : InjectedBase(R.layout.fragment_update_container), SwitchPaymentsFragment.SwitchListener {

    @Inject
    lateinit var fragmentFactories: Map<PaymentProcessorsKind, @JvmSuppressWildcards () -> Fragment>

    @Inject
    lateinit var configurationRepository: ConfigurationRepository

    @Inject
    lateinit var errorTracker: ErrorTracker

    private val binding: FragmentUpdateContainerBinding by fragmentViewBinding(FragmentUpdateContainerBinding::bind)

    override fun onPaymentProcessorSelected(paymentProcessorsKind: PaymentProcessorsKind) {
        childFragmentManager.beginTransaction().also { tx ->
            tx.replace(binding.fragmentContainer.id, requireNotNull(fragmentFactories[paymentProcessorsKind]).invoke())
            // commitNow applies the swap at once, and since nothing is added to the back stack,
            // the selection screen is replaced for good.
            tx.commitNow()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val paymentMethods = configurationRepository.getConfigFlow().blockingFirst().paymentMethods
        val paymentProcessorsKinds = paymentMethods.orEmpty().mapNotNull { it?.toPaymentProcessorsKind() }.toSet()
        // Kinds that have no factory drop out here. For example, {A, B} configured with only A
        // registered leaves {A} and reports B.
        val supportedprocessors = paymentProcessorsKinds.intersect(fragmentFactories.keys)

        if (paymentProcessorsKinds != supportedprocessors) {
            errorTracker.error(
                    "Not all payment methods are supported. Expected: " +
                            "$paymentProcessorsKinds, supported: $supportedprocessors",
                    IllegalStateException("Not all payment methods are supported. Expected: " +
                            "$paymentProcessorsKinds, supported: $supportedprocessors"))
        }

        // Existing child content is left alone, so a restored fragment survives recreation instead
        // of being replaced.
        if (childFragmentManager.findFragmentById(binding.fragmentContainer.id) == null) when (supportedprocessors.size) {
            0 -> error("No payment methods supported")
            1 -> {
                val fragmentFactory = requireNotNull(fragmentFactories[supportedprocessors.first()])
                childFragmentManager.beginTransaction().also { tx ->
                    tx.replace(
                            binding.fragmentContainer.id,
                            fragmentFactory.invoke())
                    tx.commitNow()
                }
            }
            else -> childFragmentManager.beginTransaction().also { tx ->
                tx.replace(binding.fragmentContainer.id, SwitchPaymentsFragment.newInstance(supportedprocessors))
                tx.commitNow()
            }
        }
    }
}
