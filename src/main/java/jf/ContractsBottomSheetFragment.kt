/*
 * Bottom sheet that lists the offer contracts passed in its arguments. When that list is empty, it
 * shows an empty state with a button that opens the offers screen. Tapping a contract logs an
 * analytics event and launches the offer detail screen through an activity-result launcher, and a
 * Success result dismisses the sheet. A sheet-state callback swaps between a compact title and a
 * full toolbar depending on whether the expanded sheet fills its parent. Create the fragment
 * through newInstance so the contracts argument exists before the lazy read in onViewCreated.
 */
package jf

import android.animation.LayoutTransition
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.core.view.isGone
import androidx.core.view.isVisible
import activity.InjectedBottomSheet
import app.analytics.AnalyticsSink
import app.binding.ContractsBinding
import app.di.offers.LayoutIds
import app.di.offers.trackOfferSelected
import app.extensions.fragmentViewBinding
import app.extensions.getList
import app.extensions.hasSameHeightAsParent
import app.resources2.DimenRes
import app.zones.ZoneFeatureConfig
import com.quavedor.data.offer.contract.OfferContract
import com.quavedor.offer.OffersNavigator
import com.quavedor.offer.detail.OfferDetailActivity
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import javax.inject.Inject
import recycler.EdgeSpacingDecoration

class ContractsBottomSheetFragment : InjectedBottomSheet() {

    private val binding by fragmentViewBinding(ContractsBinding::bind)

    @Inject
    lateinit var analytics: AnalyticsSink

    @Inject
    lateinit var flavorConfig: ZoneFeatureConfig

    /**
     * The list is read lazily on first access in onViewCreated, and requireArguments throws if the
     * fragment has no arguments bundle.
     */
    private val contracts by lazy {
        requireArguments().getList<OfferContract>(ARG_CONTRACTS)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = inflater.inflate(LayoutIds.fragment_contracts_bottom_sheet, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // registerForActivityResult must be called before the fragment is started, and
        // onViewCreated runs early enough for that. Any result other than Success leaves the sheet
        // open.
        val onClaimFinished =
            registerForActivityResult(
                OfferDetailActivity.OfferDetailContract()
            ) { result ->
                if (result == OfferDetailActivity.OfferClaimResult.Success) {
                    dismiss()
                }
            }
        val offerSetup = flavorConfig.offersSummarySetup
        binding.toolbar.setNavigationOnClickListener { dismiss() }

        // This animates the visibility swaps between content, empty state, title and toolbar.
        // setAnimateParentHierarchy(false) keeps the transition from also animating the sheet's
        // parent containers.
        binding.root.layoutTransition = LayoutTransition().apply {
            setAnimateParentHierarchy(false)
        }

        // In the empty case, the button dismisses the sheet first and then opens the offers screen
        // with the clicked view's context.
        if (contracts.isEmpty()) {
            binding.emptyOffersButton.setOnClickListener {
                dismiss()
                OffersNavigator.open(it.context)
            }
            binding.contentGroup.isGone = true
            binding.emptyState.isVisible = true
        } else {
            // The same margin_medium value is passed for both spacing arguments.
            binding.contractsList.addItemDecoration(
                EdgeSpacingDecoration(
                    requireContext().resources.getDimensionPixelSize(DimenRes.margin_medium),
                    requireContext().resources.getDimensionPixelSize(DimenRes.margin_medium)
                )
            )

            // Each tap is tracked under SOURCE before the detail screen is launched with that
            // contract's offer.
            binding.contractsList.adapter = ContractsAdapter(offerSetup) { offerContract ->
                analytics.trackOfferSelected(screen = SOURCE, offer = offerContract.offer)
                onClaimFinished.launch(offerContract.offer)
            }.apply {
                submitList(contracts)
            }
            binding.contentGroup.isVisible = true
            binding.emptyState.isGone = true
        }

        /* Hide or show toolbar based on bottom sheet state*/
        (dialog as? BottomSheetDialog)?.behavior?.addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
            override fun onSlide(bottomSheet: View, slideOffset: Float) {}

            // Other states, such as dragging, settling or hidden, leave the title and toolbar as
            // they are.
            override fun onStateChanged(bottomSheet: View, newState: Int) {
                when (newState) {
                    BottomSheetBehavior.STATE_EXPANDED -> {
                        // An expanded sheet shorter than its parent keeps the compact title, and
                        // the toolbar only appears when the sheet covers the parent's full height.
                        if (bottomSheet.hasSameHeightAsParent()) showToolbar() else hideToolbar()
                    }

                    BottomSheetBehavior.STATE_COLLAPSED -> hideToolbar()
                }
            }
        })
    }

    /**
     * hideToolbar and showToolbar always flip both views together, so exactly one of the title and
     * the app bar is visible after either call.
     */
    private fun hideToolbar() {
        binding.contractsSheetTitle.isVisible = true
        binding.appBarLayout.isGone = true
    }

    private fun showToolbar() {
        binding.contractsSheetTitle.isGone = true
        binding.appBarLayout.isVisible = true
    }

    companion object {
        private const val ARG_CONTRACTS = "contracts"
        /**
         * SOURCE is the screen name sent with the offer-selected event. It has the same text as
         * the argument key but serves a separate role.
         */
        private const val SOURCE = "contracts"
        /**
         * The list is stored under ARG_CONTRACTS, the same key that the lazy contracts property
         * reads back with getList.
         */
        fun newInstance(contracts: List<OfferContract>) =
            ContractsBottomSheetFragment().apply {
                arguments = bundleOf(
                    ARG_CONTRACTS to contracts,
                )
            }
    }
}
