/*
 * Builds a wallet screen from three view models: offer contracts, ride credits and wallet state.
 * Each is created from an injected Provider through a factory handed to viewModels. onViewCreated
 * first wires the navigation clicks and then observes all three states. The contract and wallet
 * observers each clear one of two refresh flags, and the swipe indicator stops only when both
 * flags are false. Pull-to-refresh and the retry action on error messages both run refreshAll,
 * which raises both flags and then asks the contract and wallet models to reload.
 */
package com.quavedor.wallet

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.extensions.fragmentViewBinding
import app.offers.OfferContractsViewModel
import app.offers.OfferState
import app.profile.ProfileViewModel
import app.resources.StringIds
import com.quavedor.common.MessageConstructable
import com.quavedor.common.error.ErrorHandler
import com.quavedor.common.error.DismissTarget
import com.quavedor.common.error.UiError
import com.quavedor.offer.R
import app.binding.ActiveOffersBinding2
import customtabs.CloseIconType
import customtabs.openCustomTab
import javax.inject.Inject
import javax.inject.Provider
import navigation.navigateSafelyDefault
import navigation.setupActionBar
import androidx.navigation.fragment.findNavController
import activity.InjectedBase
import resource.Resource

class WalletFragment : InjectedBase(R.layout.fragment_wallet), ErrorHandler {
    private val binding by fragmentViewBinding(ActiveOffersBinding2::bind)

    @Inject
    lateinit var offerContractsViewModelProvider: Provider<OfferContractsViewModel>
    /**
     * The factory ignores modelClass and casts whatever the Provider returns. viewModels calls it
     * only when no instance is stored for this fragment, so later reads reuse the stored model.
     */
    private val offerContractsViewModel by viewModels<OfferContractsViewModel> {
        object : ViewModelProvider.Factory {
            override fun <T : ViewModel> create(modelClass: Class<T>): T =
                offerContractsViewModelProvider.get() as T
        }
    }

    @Inject
    lateinit var rideCreditsViewModelProvider: Provider<ProfileViewModel>
    /**
     * Only its description text is read, and refreshAll never reloads this model.
     */
    private val rideCreditsViewModel by viewModels<ProfileViewModel> {
        object : ViewModelProvider.Factory {
            override fun <T : ViewModel> create(modelClass: Class<T>): T =
                rideCreditsViewModelProvider.get() as T
        }
    }

    @Inject
    lateinit var walletViewModelProvider: Provider<WalletViewModel>
    private val walletViewModel by viewModels<WalletViewModel> {
        object : ViewModelProvider.Factory {
            override fun <T : ViewModel> create(modelClass: Class<T>): T =
                walletViewModelProvider.get() as T
        }
    }


    // The refresh indicator stops only once both sources have finished refreshing
    private var isRefreshingActiveContracts: Boolean by
    kotlin.properties.Delegates.observable(false) { _, _, isRefreshing ->
        if (!isRefreshingRideCreditsState && !isRefreshing) {
            // The callback runs on every assignment, even false to false. Example: contracts
            // arrive first, so contracts is false and credits is still true, and the indicator
            // keeps spinning. When the wallet state arrives, both are false and it stops.
            binding.swipeToRefresh.isRefreshing = false
        }
    }

    private var isRefreshingRideCreditsState: Boolean by
    kotlin.properties.Delegates.observable(false) { _, _, isRefreshing ->
        if (!isRefreshingActiveContracts && !isRefreshing) {
            binding.swipeToRefresh.isRefreshing = false
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val navController = findNavController()
        binding.toolbar.setupActionBar(navController)

        binding.paymentMethodCardView.setOnClickListener {
            navController.navigateSafelyDefault(WalletDirections.settingsToPaymentUpdateAction())
        }

        binding.activeOffersContractsButton.setOnClickListener {
            navController.navigateSafelyDefault(WalletDirections.walletToOfferContractsAction())
        }

        binding.buttonReferAfriend.setOnClickListener {
            navController.navigateSafelyDefault(WalletDirections.walletToPelneVelAction())
        }

        binding.invoicesTextView.setOnClickListener {
            navController.navigateSafelyDefault(WalletDirections.walletToInvoicesAction())
        }

        // The swipe layout shows its own spinner on a pull; refreshAll never sets isRefreshing to
        // true itself.
        binding.swipeToRefresh.setOnRefreshListener {
            refreshAll()
        }

        // requireNotNull throws if walletViewModel.systemId is still null when the text is tapped.
        binding.redeemCodeTextView.setOnClickListener {
            navController.navigateSafelyDefault(
                WalletDirections.couponRedemptionAction(systemId = requireNotNull(walletViewModel.systemId))
            )
        }


        // The help row becomes visible and clickable only when this string resource is not blank,
        // so a blank value leaves it in its layout state.
        val helpUrl = getString(R.string.wallet__item__help_optional__url)
        if (helpUrl.isNotBlank()) {
            binding.helpTextView.visibility = View.VISIBLE
            binding.helpTextView.setOnClickListener { openHelp(helpUrl) }
        }

        // Every emission, Failure included, ends the contracts refresh before the result is
        // rendered.
        offerContractsViewModel.state.observe(viewLifecycleOwner) { res ->
            setRefreshingActiveContractsState(false)
            when (res) {
                is Resource.Failure -> {
                    // Disabling the button blocks navigation while only the error title is shown;
                    // a later Success or Partial passes through updateContractsSummary, which
                    // enables it again.
                    binding.activeOffersContractsButton.isEnabled = false
                    binding.activeOffersContractsButton.text =
                        getString(R.string.global__error__component_error__title)

                    // showError runs only when handled() returns a non-null value.
                    res.value.handled()?.let {
                        showError(it)
                    }
                }

                is Resource.Success -> updateContractsSummary(res.value)
                is Resource.Partial -> {
                    // Partial renders its right value as a success and still reports the left
                    // error.
                    updateContractsSummary(res.rightValue)
                    res.left.handled()?.let {
                        showError(it)
                    }
                }
            }
        }

        // This observer leaves the refresh flags alone, so the ride-credits flag is cleared only
        // by walletViewModel emissions.
        rideCreditsViewModel.state.observe(viewLifecycleOwner) {
            binding.myRideCreditsMoney.text = it.description
        }

        walletViewModel.state.observe(viewLifecycleOwner) { res ->
            setRefreshingRideCreditsStateFlag(false)
            when (res) {
                is Resource.Failure -> {
                    // In the Failure resource case the wallet shows only the error subtitle,
                    // hiding both the refer-a-friend and top-ups groups.
                    binding.rideCreditsProgressIndicator.hide()
                    binding.referAFriendGroup.visibility = View.GONE
                    binding.topUpsGroup.visibility = View.GONE
                    binding.errorSubtitle.visibility = View.VISIBLE
                }
                is Resource.Success -> renderWalletState(res.value)
                is Resource.Partial -> renderWalletState(res.rightValue)
            }
        }
    }

    /**
     * Both flags are set before the reloads start, so an emission that arrives during refresh() or
     * retry() sets its flag back to false instead of being overwritten by a later true.
     */
    private fun refreshAll() {
        setRefreshingRideCreditsStateFlag(true)
        setRefreshingActiveContractsState(true)
        offerContractsViewModel.refresh()
        walletViewModel.retry()
    }

    private fun setRefreshingActiveContractsState(value: Boolean) {
        isRefreshingActiveContracts = value
    }

    private fun setRefreshingRideCreditsStateFlag(value: Boolean) {
        isRefreshingRideCreditsState = value
    }

    /**
     * Loading returns from with before any text is assigned, which keeps the old text while the
     * button is still enabled. Example: Active with count 3 picks the plural form for 3 and
     * formats 3 into it.
     */
    private fun updateContractsSummary(state: OfferState) {
        with(binding.activeOffersContractsButton) {
            isEnabled = true
            text = when (state) {
                OfferState.Loading -> return@with
                is OfferState.Active -> this@WalletFragment.resources.getQuantityString(
                    R.plurals.offer_contracts__summary__active,
                    state.count,
                    state.count
                )

                is OfferState.Future -> this@WalletFragment.resources.getQuantityString(
                    R.plurals.offer_contracts__summary__future,
                    state.count,
                    state.count
                )

                OfferState.NonActive -> getString(R.string.offer_contracts__summary__no_contracts)
            }
        }
    }

    /**
     * Each state other than Loading sets all three visibilities, so no group stays visible from an
     * earlier state. Loading only shows the indicator and leaves the groups as they were.
     */
    private fun renderWalletState(state: WalletState) {
        when (state) {
            WalletState.Loading -> {
                binding.rideCreditsProgressIndicator.show()
            }

            is WalletState.ReferAFriend -> {
                binding.rideCreditsProgressIndicator.hide()
                binding.referAFriendGroup.visibility = View.VISIBLE
                binding.topUpsGroup.visibility = View.GONE
                binding.errorSubtitle.visibility = View.GONE
            }

            is WalletState.CreditPacks -> {
                binding.rideCreditsProgressIndicator.hide()
                binding.referAFriendGroup.visibility = View.GONE
                binding.topUpsGroup.visibility = View.VISIBLE
                binding.errorSubtitle.visibility = View.GONE
                // The listener is replaced on every CreditPacks emission, so a tap navigates with
                // the latest offers. The list is turned into an array for the navigation argument.
                binding.buttonTopUps.setOnClickListener {
                    findNavController()
                        .navigateSafelyDefault(WalletDirections.creditPacksAction(
                            state.offers.toTypedArray()
                        ))
                }
            }

            is WalletState.NoOffers -> {
                binding.rideCreditsProgressIndicator.hide()
                binding.referAFriendGroup.visibility = View.GONE
                binding.topUpsGroup.visibility = View.GONE
                binding.errorSubtitle.visibility = View.GONE
            }
        }
    }

    private fun openHelp(url: String) {
        requireContext().openCustomTab(
            url,
            closeIconType = CloseIconType.BACK_ARROW
        )
    }

    /**
     * Builds the error result with a retry action in place of the default dismiss behavior and
     * returns its DismissTarget.
     */
    override fun showError(e: Throwable): DismissTarget {
        return e.buildErrorResult()
    }

    private fun Throwable.buildErrorResult(): DismissTarget {
        return renderThrowableWithOverwrite(this, ErrorHandler.BehaviorOverwrite(
            UiError.Action.DefaultAction(
                MessageConstructable.Res(StringIds.action__retry),
                action = { retryLoad() }
            )
        ))
    }

    /**
     * Retrying reloads both sources, not only the one that failed.
     */
    private fun retryLoad() {
        refreshAll()
    }


}
