/*
 * Shows a promo code field pre-filled from the navigation args and sends whatever text it holds to
 * the view model when the redeem button is tapped. The view model's state stream then drives the
 * UI. While a request runs, a progress bar shows and the button is disabled. A referral claim is
 * tracked in analytics and confirmed in a dialog whose dismissal goes back. An offer claim opens
 * the offer detail screen. Idle re-enables the button and shows any pending error.
 */
package com.quavedor.offer.coupon

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.navigation.NavOptions
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import activity.InjectedBase
import app.analytics.AnalyticsEvent
import app.analytics.AnalyticsSink
import app.di.ViewIds
import com.quavedor.common.MessageConstructable
import com.quavedor.common.ViewModelFactoryProvider
import com.quavedor.common.error.ErrorHandler
import app.extensions.fragmentViewBinding
import com.quavedor.common.model.Money
import app.extensions.replaceFragmentSlideIn
import com.quavedor.data.offer.OfferListing
import dialog.OkDialog
import dialog.replace
import navigation.isFragmentAttached
import navigation.navigateSafely
import offer.OfferDetailFragmentArgs
import com.quavedor.offer.R
import offer.coupon.di.CouponArgs
import app.binding.PromoCodeBinding2
import com.quavedor.offer.detail.OfferDetailFragment
import javax.inject.Inject
import logging.Logger

internal class CouponFragment : InjectedBase(R.layout.fragment_redeem_coupon), ErrorHandler, OkDialog.DismissListener {

    private val binding by fragmentViewBinding(PromoCodeBinding2::bind)

    private val args: CouponArgs by navArgs()

    @Inject
    lateinit var analytics: AnalyticsSink

    /**
     * Read from the args once, on first use in onViewCreated.
     */
    private val promoCode: String by lazy { args.promoCode }

    /**
     * The application object must implement ViewModelFactoryProvider, or this cast throws on the
     * first access to viewModel.
     */
    private val viewModel: CouponRedemptionViewModel by viewModels {
        (requireContext().applicationContext as ViewModelFactoryProvider).createViewModelFactory()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Only the initial text comes from args; the button sends the field's current text, so
        // user edits win.
        binding.promoCodeEditText.setText(promoCode)
        // claims the offer or referral code entered manually
        binding.redeemButton.setOnClickListener { viewModel.redeemCode(binding.promoCodeEditText.text.toString()) }

        // Observing with viewLifecycleOwner stops updates once the view is destroyed, so binding
        // is never touched without a view.
        viewModel.state.observe(viewLifecycleOwner) {
            when (it) {
                CouponRedemptionState.InProgress -> {
                    binding.progressBar.show()
                    binding.redeemButton.isEnabled = false
                }

                is CouponRedemptionState.ClaimState -> {
                    when (it) {
                        is CouponRedemptionState.ClaimState.ReferralCodeClaim -> {
                            analytics.trackClaim()
                            showSuccess(it.claim)
                        }

                        is CouponRedemptionState.ClaimState.OfferToClaim -> openOffer(it.offerToClaim)
                    }
                }

                is CouponRedemptionState.Idle -> {
                    binding.progressBar.hide()
                    binding.redeemButton.isEnabled = true

                    // The error is shown only when handled() returns non-null; an Idle state
                    // without an error just restores the controls.
                    it.error?.handled()?.also { throwable -> showError(throwable) }
                }
            }
        }
    }

    private fun AnalyticsSink.trackClaim() =
        trackEvent(
            AnalyticsEvent.ParameterizedEvent.SpendingEvent.SpendingDone("coupons:free_coupon_claim_referral", Money.zero(), "", emptyList())
        )

    /**
     * The message is filled with the coupon's amount and balance descriptions; the literal 14
     * passed here is the value onDismissed answers with a back press.
     */
    private fun showSuccess(claim: CouponResult.Referral) =
        OkDialog.create(
            MessageConstructable.Res(R.string.promo_code__alert__success__title),
            MessageConstructable.ResWithArgs(
                R.string.promo_code__alert__success__message,
                claim.coupon.amount.description,
                claim.coupon.balance.description
            ),
            true,
            14
        ).replace(childFragmentManager, "PROMO_CODE_SUCCESS")

    private fun openOffer(offer: OfferListing) {
        if (isFragmentAttached()) {
            // Popping up to the graph's start destination inclusively clears the back stack before
            // offer detail is pushed, so back from detail does not return to this screen.
            findNavController().navigateSafely(
                CouponFragmentDirections.actionCouponRedemptionToOfferDetail(offer),
                NavOptions.Builder().setPopUpTo(findNavController().graph.startDestinationId, true).build()
            )
        } else {
            // When isFragmentAttached() is false, the detail fragment is swapped into the
            // container directly instead of navigating.
            replaceFragmentSlideIn(
                ViewIds.fragmentContainer,
                OfferDetailFragment(OfferDetailFragmentArgs(offer))
            )
        }
    }

    override fun onDismissed(requestId: Int) {
        when (requestId) {
            // Any other id is only logged and leaves the screen as it is.
            14   -> requireActivity().onBackPressed()
            else -> Logger.log("Unknown dialog dismiss request id: $requestId")
        }
    }

    companion object {
        /**
         * Storing args as the arguments bundle is what lets navArgs() read them later.
         */
        fun newInstance(args: CouponArgs) = CouponFragment().apply {
            arguments = args.toBundle()
        }
    }

}
