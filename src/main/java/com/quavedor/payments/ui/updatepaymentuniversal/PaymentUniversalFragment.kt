/*
 * Fills a child container from the configured payment methods, showing either one processor screen
 * directly or a selection screen that lists several. On view creation it maps the configured
 * methods to processor kinds and keeps those that have an injected factory. Configured kinds
 * without a factory are reported. Choosing a processor puts its fragment on the child back stack,
 * and the back handler pops that stack before handing back to the activity.
 */
package com.quavedor.payments.ui.updatepaymentuniversal

import activity.InjectedBase
import android.os.Bundle
import android.view.View
import androidx.activity.addCallback
import app.configuration.ConfigurationRepository
import app.extensions.fragmentViewBinding
import app.di.updatepayment.toPaymentProcessorsKind
import com.quavedor.common.error.ErrorTracker
import com.quavedor.payments.FragmentFactory
import com.quavedor.payments.PaymentProcessorsKind
import com.quavedor.payments.ui.R
import com.quavedor.payments.ui.databinding.FragmentUpdateContainerBinding
import javax.inject.Inject

class PaymentUniversalFragment : InjectedBase(R.layout.fragment_update_container), SwitchPaymentsFragment.SwitchListener {

    /**
     * Only kinds present here can be shown, and a lookup for a missing kind fails in
     * requireNotNull.
     */
    @Inject
    lateinit var fragmentFactories: Map<PaymentProcessorsKind, @JvmSuppressWildcards FragmentFactory>

    @Inject
    lateinit var configurationRepository: ConfigurationRepository

    @Inject
    lateinit var errorTracker: ErrorTracker

    private val binding: FragmentUpdateContainerBinding by fragmentViewBinding(FragmentUpdateContainerBinding::bind)

    override fun onPaymentProcessorSelected(paymentProcessorsKind: PaymentProcessorsKind) {
        childFragmentManager.beginTransaction().also { tx ->
            tx.replace(
                binding.fragmentContainer.id,
                requireNotNull(fragmentFactories[paymentProcessorsKind])
                    .createFragment(FragmentFactory.ProcessorMode.MULTIPLE_PAYMENT_PROCESSORS)
            )
            // The back stack entry is what lets the back callback return from the chosen processor
            // to the selection screen.
            tx.addToBackStack("selection")
            tx.commit()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireActivity().onBackPressedDispatcher.addCallback(this) {
            if (childFragmentManager.backStackEntryCount > 0) {
                childFragmentManager.popBackStack()
            } else {
                // Disabling the callback first keeps the activity's onBackPressed from dispatching
                // straight back into it. Re-enabling it afterwards lets later presses be caught
                // again.
                isEnabled = false
                requireActivity().onBackPressed()
                isEnabled = true
            }
        }
        // blockingFirst holds the UI thread until the configuration stream emits its first value.
        val paymentMethods = configurationRepository.getConfigFlow().blockingFirst().paymentMethods
        val paymentProcessorsKinds = paymentMethods.orEmpty().mapNotNull { it?.toPaymentProcessorsKind() }.toSet()
        // Example: configured {A, B, C} with factories for {A, B} gives {A, B}. The mismatch is
        // reported below but does not stop the screen.
        val supportedprocessors = paymentProcessorsKinds.intersect(fragmentFactories.keys)

        if (paymentProcessorsKinds != supportedprocessors) {
            errorTracker.error(
                    "Not all payment methods are supported. Expected: " +
                            "$paymentProcessorsKinds, supported: $supportedprocessors",
                    IllegalStateException("Not all payment methods are supported. Expected: " +
                            "$paymentProcessorsKinds, supported: $supportedprocessors"))
        }

        // A fragment already in the container, such as one restored after recreation, is kept.
        // Otherwise zero kinds throws, one kind opens in single-processor mode and more open the
        // selection screen.
        if (childFragmentManager.findFragmentById(binding.fragmentContainer.id) == null) when (supportedprocessors.size) {
            0 -> error("No payment methods supported")
            1 -> {
                val fragmentFactory = requireNotNull(fragmentFactories[supportedprocessors.first()])
                childFragmentManager.beginTransaction().also { tx ->
                    tx.replace(
                        binding.fragmentContainer.id,
                        fragmentFactory
                            .createFragment(FragmentFactory.ProcessorMode.SINGLE_PAYMENT_PROCESSOR)
                    )
                    tx.commitNow()
                }
            }
            else -> childFragmentManager.beginTransaction().also { tx ->
                tx.replace(binding.fragmentContainer.id, SwitchPaymentsFragment.newInstance(supportedprocessors))
                tx.commitNow()
            }
        }
    }

    companion object PaymentUniversalFragmentFactory {
        fun newInstance() = PaymentUniversalFragment()
    }
}
