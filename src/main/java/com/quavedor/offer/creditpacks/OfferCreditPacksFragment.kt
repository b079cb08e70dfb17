/*
 * Shows the credit-pack offers, the user's ride-credit balance, a link to coupon redemption and an
 * optional help link. onViewCreated wires the toolbar, the list adapter, click listeners and list
 * spacing, then observes the offers view model's state and renders each Resource variant into the
 * list, the empty view, the progress bar or the error layout. Swipe-to-refresh, the error layout's
 * retry button and the retry action on a partial-load error all call reloadOffers. reloadOffers
 * asks the view model to refresh and turns the refresh spinner on, and the next state emission
 * turns it off. A second observer writes the balance text from the profile view model.
 */
package com.quavedor.offer.creditpacks

import activity.InjectedBase
import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.navigation.NavController
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import app.analytics.AnalyticsSink
import app.di.offers.LayoutIds
import app.di.offers.OfferListState
import app.di.offers.OffersAdapter
import app.di.offers.OffersViewModel
import app.di.offers.Strings
import app.di.offers.trackOfferSelected
import app.extensions.asAppCompatActivity
import app.extensions.fragmentViewBinding
import app.profile.ProfileViewModel
import app.resources.StringIds
import app.resources2.DimenRes
import com.quavedor.common.MessageConstructable
import com.quavedor.common.error.ErrorHandler
import com.quavedor.common.error.UiError
import com.quavedor.common.viewModelFromFun
import app.extensions.viewModelFromProvider
import com.quavedor.data.offer.OfferItem.OfferCategory
import com.quavedor.data.offer.OfferListing
import app.binding.AvailableOffersBinding
import customtabs.CloseIconType
import customtabs.openCustomTab
import javax.inject.Provider
import navargs.OfferCreditPacksFragmentArgs
import navigation.navigateSafelyDefault
import navigation.setupActionBar
import recycler.EdgeSpacingDecoration
import recycler.fadeIn
import resource.Resource

@Suppress("MemberVisibilityCanBePrivate")
class OfferCreditPacksFragment : InjectedBase(LayoutIds.fragment_offer_credit_packs), ErrorHandler {
    lateinit var analytics: AnalyticsSink
    lateinit var offersViewModel: OffersViewModel.OffersViewModelFactory
    lateinit var rideCreditsViewModelProvider: Provider<ProfileViewModel>

    private val binding by fragmentViewBinding(AvailableOffersBinding::bind)
    private val navArgs by navArgs<OfferCreditPacksFragmentArgs>()

    /**
     * Built from the injected provider on first access, so rideCreditsViewModelProvider must be
     * assigned before the view is created.
     */
    private val rideCreditsViewModel: ProfileViewModel by viewModelFromProvider {
        rideCreditsViewModelProvider
    }

    /**
     * Created lazily on first access, using the injected factory and the offers from the
     * navigation arguments. These are passed as a list, or as null when the argument is null.
     */
    private val creditPacksViewModel: OffersViewModel by viewModelFromFun {
        offersViewModel.create(OfferCategory.CREDIT_PACK, navArgs.offers?.toList())
    }

    /**
     * Assigned in onViewCreated before the state observer is registered, so showOffers can always
     * use it.
     */
    private lateinit var creditPacksAdapter: OffersAdapter

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val navController = findNavController()

        binding.toolbar.setupActionBar(navController) {
            asAppCompatActivity()?.onSupportNavigateUp()
        }

        // Each tapped offer is tracked under "credit_packs" before navigating to its details
        // screen.
        creditPacksAdapter = OffersAdapter { offerListing ->
            analytics.trackOfferSelected("credit_packs", offerListing)
            navController.navigateSafelyDefault(
                CreditPacksNavDirections.toDetails(offerListing)
            )
        }

        binding.redeemCodeTextView.setOnClickListener {
            navigateToOfferDetail(navController, it)
        }

        val helpOptionalUrl = getString(Strings.credit_packs__item__help_optional__url)

        // The help link is optional and only shown when the URL is configured
        if (helpOptionalUrl.isNotBlank()) {
            binding.helpTextView.isVisible = true

            binding.helpTextView.setOnClickListener {
                openHelpUrl(helpOptionalUrl, it)
            }
        }

        val recycler = binding.availableOffersRecycler

        recycler.adapter = creditPacksAdapter

        // The xlarge margin in pixels is used as edge spacing, with the top and bottom edges of
        // the list included.
        val dimenMarginXlarge = requireContext().resources.getDimensionPixelSize(
            DimenRes.margin_xlarge
        )

        recycler.addItemDecoration(
            EdgeSpacingDecoration(
                dimenMarginXlarge,
                includeTopEdge = true,
                includeBottomEdge = true
            )
        )

        binding.swipeToRefresh.setOnRefreshListener {
            onRefreshRequested()
        }

        binding.errorOfferLayoutInclude.retryButton.setOnClickListener {
            onEmptyRetryClicked(it)
        }

        // Every emission clears the refresh spinner first, so a refresh started by reloadOffers
        // ends on the next state, whatever its outcome.
        creditPacksViewModel.state.observe(viewLifecycleOwner) { offerListResource ->
            binding.swipeToRefresh.isRefreshing = false

            when (offerListResource) {
                is Resource.Success -> {
                    val state = offerListResource.value

                    when (state) {
                        is OfferListState.Loaded -> {
                            showOffers(state.offers, animate = true)
                        }
                        // Loading only shows the progress bar and leaves the list with its
                        // previous contents; any other state is ignored.
                        OfferListState.Loading -> binding.progressBar.show()
                        else -> Unit
                    }
                }
                is Resource.Partial -> {
                    // Show what is available and report the error once
                    val state = offerListResource.rightValue

                    when (state) {
                        is OfferListState.Loaded -> {
                            // Partial results are shown without the fade-in that a full success
                            // gets.
                            showOffers(state.offers, animate = false)
                        }
                        OfferListState.Loading -> binding.progressBar.show()
                        else -> Unit
                    }

                    // When handled() yields a throwable, a retry error is rendered whose action
                    // reloads the offers.
                    offerListResource.left.handled()?.let {
                        buildRetryError(it)
                    }
                }
                is Resource.Failure -> {
                    // On failure the list and empty view are hidden and the error layout is shown;
                    // its retry button reloads the offers.
                    binding.apply {
                        progressBar.hide()
                        availableOffersRecycler.isVisible = false
                        emptyOffersView.isVisible = false
                        errorOfferLayoutInclude.loadingErrorView.isVisible = true
                    }
                }
            }
        }

        rideCreditsViewModel.money.observe(viewLifecycleOwner) {
            binding.myRideCreditsMoney.text = it.description
        }
    }

    /**
     * Opens coupon redemption for the offers view model's systemId.
     */
    private fun navigateToOfferDetail(navController: NavController, view: View) {
        navController.navigateSafelyDefault(
            CreditPacksNavDirections.toCouponRedemption(creditPacksViewModel.systemId)
        )
    }

    private fun openHelpUrl(url: String, view: View) = requireContext().openCustomTab(
        url = url,
        closeIconType = CloseIconType.BACK_ARROW
    )

    private fun onRefreshRequested() {
        reloadOffers()
    }

    private fun onEmptyRetryClicked(view: View) {
        reloadOffers()
    }

    /**
     * The spinner is set after refresh() is called. The observer resets it to false on the next
     * state.
     */
    private fun reloadOffers() {
        creditPacksViewModel.refresh()
        binding.swipeToRefresh.isRefreshing = true
    }

    /**
     * Exactly one of the list and the empty view is visible. For example, an empty list hides the
     * recycler and shows the empty view. The error layout is always hidden here, so a success
     * after a failure clears it.
     */
    private fun showOffers(offers: List<OfferListing>, animate: Boolean) {
        binding.progressBar.hide()
        binding.availableOffersRecycler.isVisible = offers.isNotEmpty()
        binding.emptyOffersView.isVisible = offers.isEmpty()
        creditPacksAdapter.submitList(offers)

        if (animate) {
            binding.availableOffersRecycler.fadeIn()
        }

        binding.errorOfferLayoutInclude.loadingErrorView.isVisible = false
    }

    /**
     * Renders the throwable through ErrorHandler, replacing its default behaviour with a retry
     * action labelled from action__retry that reloads the offers.
     */
    private fun buildRetryError(throwable: Throwable) =
        renderThrowableWithOverwrite(
            throwable,
            ErrorHandler.BehaviorOverwrite(
                UiError.Action.DefaultAction(MessageConstructable.Res(StringIds.action__retry)) {
                    onErrorRetryClicked(it)
                }
            )
        )

    private fun onErrorRetryClicked(view: View) {
        reloadOffers()
    }
}
