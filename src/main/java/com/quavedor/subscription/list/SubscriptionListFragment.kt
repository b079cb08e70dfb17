/*
 * Shows the subscription list with a benefit card preview above it and routes taps to other
 * screens. A view-lifecycle binding and a view model from the application's factory feed an
 * adapter whose click listener opens the details screen for the tapped subscription's id. A child
 * preview fragment is placed in its container, and its result, read from the child fragment
 * manager, opens the benefit card screen for the chosen card type.
 */
package com.quavedor.subscription.list

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.commit
import androidx.fragment.app.viewModels
import belsanix.BelsaNixPreviewFragment
import androidx.core.os.BundleCompat
import androidx.navigation.fragment.findNavController
import com.quavedor.common.ViewModelFactoryProvider
import app.extensions.asAppCompatActivity
import app.extensions.fragmentViewBinding
import com.quavedor.data.configuration.model.BenefitCardType
import com.quavedor.data.subscription.model.Subscription
import com.quavedor.subscription.R
import com.quavedor.subscription.databinding.FragmentSubscriptionListBinding
import navigation.navigateSafelyDefault
import navigation.setupActionBar
import recycler.EdgeSpacingDecoration
import subscriptionlist.SubscriptionAdapter
import subscriptionlist.SubscriptionClickListener
import subscriptionlist.SubscriptionItem
import subscriptionlist.SubscriptionViewModel

class SubscriptionListFragment : Fragment(R.layout.fragment_subscription_list) {

    private val binding by fragmentViewBinding(FragmentSubscriptionListBinding::bind)

    /**
     * The application context must implement ViewModelFactoryProvider, or this cast throws when
     * the view model is first read.
     */
    private val viewModel: SubscriptionViewModel by viewModels {
        (requireContext().applicationContext as ViewModelFactoryProvider).createViewModelFactory()
    }

    /**
     * Only the id is passed on; the details screen looks the subscription up again.
     */
    private fun navigateToSubscription(subscription: Subscription) {
        findNavController().navigateSafelyDefault(
            navDirection = SubscriptionListDirections
                .toSubscriptionDetailsAction(subscription.id),
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val adapter = SubscriptionAdapter(
            subscriptionClickListener = object : SubscriptionClickListener<Subscription> {
                override fun onSubscriptionClick(item: SubscriptionItem<out Subscription>) = navigateToSubscription(item.subscription)
            },
        )

        // replace leaves one preview in the container each time the view is created, instead of
        // stacking them.
        childFragmentManager.commit {
            replace(
                R.id.belsaNixPreviewContainer,
                BelsaNixPreviewFragment.create(
                    R.string.benefit_card_optional__preview__subscription__title,
                    R.string.benefit_card_optional__preview__subscription__subtitle,
                    hideWhenAllConnected = true
                )
            )
        }

        binding.subscriptionRecycler.adapter = adapter
        // The view is new on each onViewCreated, so the decoration is added once per view.
        binding.subscriptionRecycler.addItemDecoration(
            EdgeSpacingDecoration(
                verticalSpacing = requireContext().resources.getDimensionPixelSize(R.dimen.margin_medium),
                horizontalSpacing = requireContext().resources.getDimensionPixelSize(R.dimen.margin_medium),
            )
        )

        // Bound to the view lifecycle, so list updates stop when the view is destroyed.
        viewModel.subscriptions.observe(viewLifecycleOwner) {
            adapter.submitList(it)
        }

        binding.toolbar.setupActionBar(
            navController = findNavController(),
            onRootUpButtonFallback = { asAppCompatActivity()?.onSupportNavigateUp() }
        )

        // The result bundle must hold a BenefitCardType under the value key, or the !! throws a
        // NullPointerException.
        childFragmentManager.setFragmentResultListener(
            "benefit_cards_preview_result",
            viewLifecycleOwner
        ) { _, bundle ->
            findNavController().navigateSafelyDefault(
                navDirection = SubscriptionListDirections
                    .toBenefitCardAction(BundleCompat.getParcelable(bundle, "benefit_cards_preview_result_value", BenefitCardType::class.java)!!)
            )
        }
    }
}
