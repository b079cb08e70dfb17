/*
 * Shows the pass-category offers in a list, plus a button that summarises the user's offer
 * contracts, each backed by its own view model. Both view models are refreshed together by
 * reloadData, from swipe-to-refresh, the retry button, an error action, or an "offer_claimed"
 * fragment result. Each state observer clears its own refresh flag, and the two observable flags
 * together decide when the swipe indicator stops. Taps navigate to the contracts screen, coupon
 * redemption, offer details or optional help and terms pages.
 */
package com.quavedor.offer.passes

import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import com.quavedor.common.MessageConstructable
import com.quavedor.common.error.DismissTarget
import com.quavedor.common.error.ErrorHandler
import com.quavedor.common.error.UiError
import com.quavedor.data.offer.OfferItem
import com.quavedor.data.offer.OfferListing
import app.binding.ActiveOffersBinding
import activity.InjectedBase
import app.analytics.AnalyticsSink
import javax.inject.Provider
import app.di.offers.LayoutIds
import app.di.offers.OfferListState
import app.di.offers.OffersAdapter
import app.di.offers.OffersViewModel
import app.di.OfferContractStringIds
import app.di.offers.Strings
import app.di.offers.trackOfferSelected
import app.extensions.asAppCompatActivity
import app.extensions.fragmentViewBinding
import app.offers.OfferContractsViewModel
import app.offers.OfferState
import resource.Resource
import app.resources.StringIds
import app.resources2.DimenRes
import customtabs.CloseIconType
import customtabs.openCustomTab
import javax.inject.Inject
import kotlin.properties.Delegates
import navigation.navigateSafelyDefault
import navigation.setupActionBar
import recycler.EdgeSpacingDecoration
import recycler.fadeIn

class OfferPassesFragment : InjectedBase(LayoutIds.fragment_offer_passes), ErrorHandler {

    /**
     * Factory used only by PassesViewModelFactory, which fixes the category to PASS.
     */
    @Inject
    lateinit var offersViewModel: OffersViewModel.OffersViewModelFactory

    /**
     * Provider whose get() is called by ContractsViewModelFactory only when no stored instance
     * exists for this fragment.
     */
    @Inject
    lateinit var offerContractsViewModelProvider: Provider<OfferContractsViewModel>

    @Inject
    lateinit var analytics: AnalyticsSink

    /**
     * The factory reads injected fields, so first access must come after injection; here it first
     * happens in onViewCreated.
     */
    private val passesViewModel: OffersViewModel by viewModels(
        factoryProducer = { PassesViewModelFactory(this) }
    )

    private val offerContractsViewModel: OfferContractsViewModel by viewModels(
        factoryProducer = { ContractsViewModelFactory(this) }
    )

    private val binding: ActiveOffersBinding by fragmentViewBinding(ActiveOffersBinding::bind)

    /**
     * Assigned in onViewCreated, before any observer can call showOffers, which uses it.
     */
    private lateinit var passesAdapter: OffersAdapter

    // The swipe indicator stops only once both loads have finished
    private var isRefreshingActiveContracts: Boolean by Delegates.observable(false) { _, _, value ->
        if (!isRefreshingPasses && !value) {
            binding.swipeToRefresh.isRefreshing = false
        }
    }

    /**
     * Runs on every assignment, including true, and a true value never clears the indicator.
     * Example: passes arrive first, so this becomes false while contracts is still true and the
     * spinner keeps going; the contracts emission then sets its flag false and the spinner stops.
     */
    private var isRefreshingPasses: Boolean by Delegates.observable(false) { _, _, value ->
        if (!isRefreshingActiveContracts && !value) {
            binding.swipeToRefresh.isRefreshing = false
        }
    }

    /**
     * Both flags are raised before the refreshes start, so each later emission lowers only its own
     * flag and the indicator waits for the slower of the two.
     */
    private fun reloadData() {
        isRefreshingActiveContracts = true
        isRefreshingPasses = true

        passesViewModel.refresh()
        offerContractsViewModel.refresh()
    }

    /**
     * An empty list shows the empty view instead of the recycler. Any earlier error layout is
     * hidden because data has now arrived.
     */
    private fun showOffers(offers: List<OfferListing>, performFadeInAnimation: Boolean) {
        binding.progressBar.hide()

        binding.availableOffersRecycler.visibility =
            if (offers.isEmpty()) View.GONE else View.VISIBLE
        binding.emptyOffersView.visibility = if (offers.isEmpty()) View.VISIBLE else View.GONE

        passesAdapter.submitList(offers)
        if (performFadeInAnimation) {
            binding.availableOffersRecycler.fadeIn()
        }
        binding.errorOfferLayoutInclude.root.visibility = View.GONE
    }

    /**
     * Re-enables the button, which a Failure in the contracts observer disables. Loading leaves
     * the text unchanged but still enables the button.
     */
    private fun showSummary(offerContractItem: OfferState) {
        binding.activeOffersContractsButton.isEnabled = true
        when (offerContractItem) {
            is OfferState.Active -> binding.activeOffersContractsButton.text =
                resources.getQuantityString(
                    OfferContractStringIds.offer_contracts__summary__active, offerContractItem.count, offerContractItem.count
                )
            is OfferState.Future -> binding.activeOffersContractsButton.text =
                resources.getQuantityString(
                    OfferContractStringIds.offer_contracts__summary__future, offerContractItem.count, offerContractItem.count
                )
            OfferState.NonActive -> binding.activeOffersContractsButton.text =
                getString(Strings.offer_contracts__summary__no_contracts)
            OfferState.Loading -> Unit
        }
    }

    /**
     * Replaces the default error behaviour with a retry action that reloads both sources, not only
     * the one that failed.
     */
    private fun createErrorResult(error: Throwable): DismissTarget {
        return renderThrowableWithOverwrite(error, ErrorHandler.BehaviorOverwrite(UiError.Action.DefaultAction(
            MessageConstructable.Res(StringIds.action__retry)
        ) {
            reloadData()
        }))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Bound to the view lifecycle, so the listener is removed with the view. The bundle is
        // ignored, and any result reloads both lists.
        parentFragmentManager.setFragmentResultListener(
            "offer_claimed", viewLifecycleOwner
        ) { _, _ ->
            reloadData()
        }

        val navigationBar = findNavController()

        binding.toolbar.setupActionBar(navigationBar) { asAppCompatActivity()?.onSupportNavigateUp() }

        binding.activeOffersContractsButton.setOnClickListener {
            navigationBar.navigateSafelyDefault(
                PassesNavigationDirections.navigateToOfferContracts()
            )
        }

        binding.redeemCodeTextView.setOnClickListener {
            navigationBar.navigateSafelyDefault(
                PassesNavigationDirections.navigateToCouponRedemption(passesViewModel.systemId)
            )
        }

        // A blank URL skips this block, so the link keeps whatever visibility the layout gives it.
        val helpUrl = getString(Strings.offers__item__help_optional__url)
        if (!helpUrl.isBlank()) {
            binding.helpTextView.isVisible = true
            binding.helpTextView.setOnClickListener {
                requireContext().openCustomTab(helpUrl, closeIconType = CloseIconType.BACK_ARROW)
            }
        }

        val termsAndConditionsUrl = getString(Strings.offers__item__terms_and_conditions_optional__url)
        if (!termsAndConditionsUrl.isBlank()) {
            binding.termsConditionsTextView.isVisible = true
            binding.termsConditionsTextView.setOnClickListener {
                requireContext().openCustomTab(termsAndConditionsUrl, closeIconType = CloseIconType.BACK_ARROW)
            }
        }

        // Built again on each view creation. Tracks the selection under "passes" before navigating
        // to that offer's details.
        passesAdapter = OffersAdapter { offer ->
            analytics.trackOfferSelected("passes", offer)
            navigationBar.navigateSafelyDefault(
                PassesNavigationDirections.navigateToDetails(offer)
            )
        }

        binding.availableOffersRecycler.adapter = passesAdapter
        binding.availableOffersRecycler.addItemDecoration(
            EdgeSpacingDecoration(
                horizontalSpacing = requireContext().resources.getDimensionPixelSize(DimenRes.margin_xlarge)
            )
        )

        binding.swipeToRefresh.setOnRefreshListener {
            reloadData()
        }

        binding.errorOfferLayoutInclude.retryButton.setOnClickListener {
            reloadData()
        }

        // Every emission lowers the passes flag, including Loading, so an in-progress state from
        // the view model also lets the spinner stop once contracts are done.
        passesViewModel.state.observe(viewLifecycleOwner) { state ->
            isRefreshingPasses = false

            when (state) {
                is Resource.Failure -> {
                    binding.progressBar.hide()
                    binding.availableOffersRecycler.visibility = View.GONE
                    binding.emptyOffersView.visibility = View.GONE
                    binding.errorOfferLayoutInclude.root.visibility = View.VISIBLE
                }
                is Resource.Success -> when (val result = state.value) {
                    OfferListState.Loading -> binding.progressBar.show()
                    is OfferListState.Loaded -> showOffers(
                        result.offers, true
                    )
                }
                is Resource.Partial -> {
                    when (val result = state.rightValue) {
                        OfferListState.Loading -> binding.progressBar.show()
                        is OfferListState.Loaded -> showOffers(
                            result.offers, false
                        )
                    }

                    state.left.handled()?.let { createErrorResult(it) }
                }
            }
        }

        // Drives only the contracts button. It lowers the contracts flag on every emission.
        offerContractsViewModel.state.observe(viewLifecycleOwner) { state ->
            isRefreshingActiveContracts = false

            when (state) {
                is Resource.Failure -> {
                    binding.activeOffersContractsButton.isEnabled = false
                    binding.activeOffersContractsButton.text =
                        getString(Strings.global__error__component_error__title)
                }
                is Resource.Success -> showSummary(state.value)
                is Resource.Partial -> showSummary(state.rightValue)
            }
        }
    }

    /**
     * Ignores modelClass and casts the result, so it is only valid for the OffersViewModel
     * property above.
     */
    private class PassesViewModelFactory(
        val fragment: OfferPassesFragment
    ) : ViewModelProvider.Factory {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            return fragment.offersViewModel.create(OfferItem.OfferCategory.PASS) as T
        }
    }

    /**
     * Like PassesViewModelFactory, it ignores modelClass and returns whatever the injected
     * provider supplies.
     */
    private class ContractsViewModelFactory(
        val fragment: OfferPassesFragment
    ) : ViewModelProvider.Factory {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            return fragment.offerContractsViewModelProvider.get() as T
        }
    }
}
