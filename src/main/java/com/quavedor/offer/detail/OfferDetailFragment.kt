/*
 * Shows one offer's details and lets the user claim it. The listing from the navigation arguments
 * is drawn at once (title, colours, image), and a details request goes to one view model whose
 * state drives the spinners, an error view with retry, the HTML body and the claim button. Free
 * offers are confirmed in a dialog (request code 1), and paid offers open a payment sheet tagged
 * "payment_helper"; both paths end in claimOffer on a second view model. That model's state drives
 * the button's loading flag, payment authentication through the sheet found by its tag, and a
 * success message whose dismissal (request code 2) publishes "offer_claimed" and leaves the
 * screen. Both claim paths pass detailViewModel.id through requireNotNull, so they throw if no id
 * is set.
 */
package com.quavedor.offer.detail

import activity.InjectedBase
import app.analytics.AnalyticsSink
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.os.Parcelable
import android.text.method.LinkMovementMethod
import android.view.View
import androidx.activity.ComponentActivity
import androidx.annotation.ColorInt
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.setFragmentResult
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import resources.ids.BottomBarView as Banner
import breadcrumbs.breadcrumb
import button.isLoading
import offer.claim.OfferClaimViewModel
import offer.claim.OfferClaimViewModel.ClaimState
import offer.claim.toMessage
import com.quavedor.common.MessageConstructable
import com.quavedor.common.error.ErrorHandler
import com.quavedor.common.error.UiError
import com.quavedor.common.view.remoteimageview.RemoteImageView
import app.extensions.viewModelFromProvider
import com.quavedor.data.offer.OfferListing
import com.quavedor.data.offer.contract.OfferContract
import com.quavedor.payments.PaymentIntent
import com.quavedor.payments.ui.paymentsheet.PaymentItem
import app.binding.OfferDetailBinding
import app.resources2.ColorRes
import app.resources2.DrawableRes
import dialog.OkDialog
import dialog.OkWithCancelDialog
import dialog.replace
import app.extensions.asAppCompatActivity
import app.extensions.fragmentViewBinding
import app.extensions.getColorCompat
import app.extensions.getColorAttr as resolveColorAttr
import result.Result as Either
import text.html.setHtmlText
import javax.inject.Inject
import javax.inject.Provider
import logging.Logger
import navigation.isFragmentAttached
import navigation.setupActionBar
import offer.OfferDetailFragmentArgs
import offer.OfferDetails
import app.di.offers.LayoutIds
import app.di.StringResources
import app.di.offers.trackOfferViewed as trackOfferClaim
import app.di.offers.trackOfferResult
import paymentsheet.PaymentSheetDialogFragment
import theme.AttrIds

class OfferDetailFragment :
    InjectedBase(LayoutIds.fragment_offer_detail),
    ErrorHandler,
    OkWithCancelDialog.OkWithCancelDialogListener,
    OkDialog.DismissListener,
    PaymentSheetDialogFragment.ActionListener<OfferListing, OfferContract> {

    /**
     * Building the fragment as OfferDetailFragment(args) stores the args as its arguments bundle,
     * which is where navArgs reads them back from.
     */
    companion object Factory {
        operator fun invoke(args: OfferDetailFragmentArgs): OfferDetailFragment {
            return OfferDetailFragment().also { fragment: OfferDetailFragment ->
                fragment.arguments = args.toBundle()
            }
        }
    }

    @Inject
    internal lateinit var offerDetailViewModelProvider: Provider<OfferDetailViewModel>

    /**
     * The lambda reads the lateinit provider, so this model must not be touched before injection
     * has set the provider.
     */
    private val detailViewModel: OfferDetailViewModel by viewModelFromProvider {
        offerDetailViewModelProvider
    }

    @Inject
    lateinit var offerClaimViewModelProvider: Provider<OfferClaimViewModel>

    private val claimViewModel: OfferClaimViewModel by viewModelFromProvider {
        offerClaimViewModelProvider
    }

    @Inject
    lateinit var analytics: AnalyticsSink

    private val args: OfferDetailFragmentArgs by navArgs()

    /**
     * This is read from the navigation args on every access and is not cached; the retry handler
     * and onDismissed use it too.
     */
    private val offer: OfferListing
        get() = args.offer

    private val binding: OfferDetailBinding by fragmentViewBinding(OfferDetailBinding::bind)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Hiding the activity's action bar leaves the fragment's own toolbar as the only one
        // shown.
        asAppCompatActivity()?.supportActionBar?.hide()

        // When isFragmentAttached() is true, the toolbar is wired to the nav controller and up
        // delegates to onSupportNavigateUp. Otherwise a close icon is shown and tapping it calls
        // onBackPressed. onDismissed chooses between the same two exits.
        if (isFragmentAttached()) {
            binding.toolbar.setupActionBar(findNavController()) {
                asAppCompatActivity()?.onSupportNavigateUp()
            }
        } else {
            binding.toolbar.setNavigationIcon(DrawableRes.ic_toolbar_close)
            binding.toolbar.setNavigationOnClickListener {
                asAppCompatActivity()?.onBackPressed()
            }
        }

        binding.apply {
            // Without LinkMovementMethod, links inside the HTML body set by bindDescription would
            // not respond to taps.
            htmlBodyTextView.movementMethod = LinkMovementMethod.getInstance()
        }

        // The request is sent first and the listing data already in hand is bound straight after,
        // so the header shows while the details load. bindListing also tints the navigation icon,
        // which only works because the icon was set just above.
        detailViewModel.submitOffer(offer)
        binding.progressBar.show()
        bindListing(offer)

        // Idle hides both spinners. On success it hides the error view and binds the body and
        // claim area. On failure it shows the error layout with a retry that resubmits the same
        // offer.
        detailViewModel.state.observe(viewLifecycleOwner) {
            when (it) {
                is UiState.Idle -> {
                    binding.progressBar.hide()
                    binding.bottomCardLoadingProgressbar.hide()
                    it.either.let { either ->
                        when (either) {
                            is Either.Success -> {
                                val details = either.value
                                binding.errorOfferLayoutInclude.loadingErrorView.isVisible = false
                                bindDescription(details)
                                bindSuccess(details)
                            }
                            is Either.Failure -> {
                                // If handled() yields null, no error message is shown, but the
                                // bottom card is still hidden and the error layout still appears.
                                either.error.handled()?.let { throwable -> showError(throwable) }
                                binding.bottomCardContentGroup.isVisible = false
                                binding.errorOfferLayoutInclude.loadingErrorView.isVisible = true
                                binding.errorOfferLayoutInclude.retryButton.setOnClickListener {
                                    detailViewModel.submitOffer(offer)
                                }
                            }
                        }
                    }
                }
                // Loading hides the claim card; only bindSuccess makes it visible again, and only
                // for an applicable offer.
                UiState.Loading -> {
                    binding.progressBar.show()
                    binding.claimCard.isVisible = false
                    binding.bottomCardLoadingProgressbar.show()
                }
            }
        }

        claimViewModel.state.observe(viewLifecycleOwner) {
            when (it) {
                is ClaimState.Idle -> {
                    binding.claimButton.isLoading = false
                    // A null result, or one handled() turns into null, only clears the button's
                    // loading flag.
                    it.offerClaimResult?.handled()?.let { result ->
                        when (result) {
                            is Either.Success -> {
                                analytics.trackOfferResult("offers", result.value)
                                // onDismissed acts only on request code 2, the same number passed
                                // here, so closing this message is what leaves the screen.
                                result.value.toMessage(2, true)
                                    .replace(childFragmentManager, "TOP_UP_SUCCESS")
                            }
                            is Either.Failure -> {
                                // as? and ?. make the dismiss do nothing when no payment sheet is
                                // present, as on the free-offer path.
                                showError(result.error)
                                (childFragmentManager.findFragmentByTag("payment_helper") as? PaymentSheetDialogFragment<*, *>)
                                    ?.dismiss()
                            }
                        }
                    }
                }
                is ClaimState.InProgress -> {
                    // Both in-progress states keep the button in loading mode; only Idle clears
                    // it.
                    binding.claimButton.isLoading = true
                    when (it) {
                        ClaimState.InProgress.RequestingClaim -> {
                            // Nothing to do while the claim request is running
                        }
                        is ClaimState.InProgress.NeedsAuth -> {
                            // The payment intent's id, client secret and method type are handed to
                            // the sheet shown under "payment_helper". If handled() gives null, or
                            // no sheet is found, nothing happens.
                            when (val intent: PaymentIntent? = it.paymentMethodIntentSecret.handled()) {
                                null -> Unit
                                else -> {
                                    Logger.breadcrumb("Offer payment auth flow started")
                                    (childFragmentManager.findFragmentByTag("payment_helper") as? PaymentSheetDialogFragment<*, *>)
                                        ?.authenticatePayment(
                                            intent.paymentIntentId,
                                            intent.clientSecret,
                                            intent.paymentMethodType,
                                        )
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * A null notApplicable means the offer can be claimed. The button then reads as a purchase
     * with the price description, or as free when price is null.
     */
    private fun bindSuccess(details: OfferDetails) {
        if (details.notApplicable == null) {
            binding.apply {
                bottomCardContentGroup.isVisible = true
                claimCard.isVisible = true
                // The click uses the listing from the args, not the loaded details, so startRedeem
                // decides free or paid by that listing's price.
                claimButton.setOnClickListener { offer.startRedeem() }
                claimButton.text = details.price?.let {
                    getString(StringResources.offers__details__button__purchase, it.description)
                } ?: run {
                    getString(StringResources.offers__details__button__free)
                }
            }
        } else {
            // The reason is logged as the string form of notApplicable. The bottom card is hidden
            // and its message is shown as a NOTICE banner instead.
            analytics.trackPairEvent("offer_not_applicable", "reason" to details.notApplicable.toString())
            binding.bottomCardContentGroup.isVisible = false
            renderUiError(
                UiError.BottomBar(
                    MessageConstructable.StringValue(details.notApplicable!!.message),
                    null,
                    null,
                    Banner.Severity.NOTICE,
                ),
            )
        }
    }

    /**
     * Paints the header, toolbar and description with one text/background pair. The mask gradient
     * runs from the background colour at the bottom to transparent at the top.
     */
    private fun applyColors(
        binding: OfferDetailBinding,
        @ColorInt textColor: Int,
        @ColorInt backgroundColor: Int,
    ) {
        binding.apply {
            appBar.setBackgroundColor(backgroundColor)
            collapsingToolbar.apply {
                setContentScrimColor(backgroundColor)
                setExpandedTitleColor(textColor)
                setCollapsedTitleTextColor(textColor)
            }
            descriptionTextView.apply {
                setBackgroundColor(backgroundColor)
                setTextColor(textColor)
            }
            titleGradientMask.setImageDrawable(
                GradientDrawable(
                    GradientDrawable.Orientation.BOTTOM_TOP,
                    intArrayOf(
                        backgroundColor,
                        requireContext().getColorCompat(ColorRes.transparent),
                    ),
                ),
            )
            titleBackgroundColorMask.setBackgroundColor(backgroundColor)
            // SRC_ATOP keeps the icon's shape and alpha and replaces its colour with the text
            // colour. If no navigation icon is set yet, nothing is tinted.
            toolbar.navigationIcon?.colorFilter = PorterDuffColorFilter(textColor, PorterDuff.Mode.SRC_ATOP)
        }
    }

    /**
     * Binds the fields known before details load. The listing's colours are used only when both
     * are present. For example, a textColor with no backgroundColor falls back to the theme's
     * colorOnPrimary on colorPrimary for both.
     */
    private fun bindListing(listing: OfferListing) {
        binding.apply {
            toolbar.title = listing.title
            // The title is written to both the toolbar and fakeTitleWorkaround, so both show the
            // same text.
            fakeTitleWorkaround.text = listing.title
            descriptionTextView.apply {
                // A null description hides the view rather than leaving an empty coloured block.
                isVisible = listing.description != null
                text = listing.description
            }
            if (listing.textColor != null && listing.backgroundColor != null) {
                applyColors(this, listing.textColor!!, listing.backgroundColor!!)
            } else {
                applyColors(
                    this,
                    requireContext().resolveColorAttr(AttrIds.colorOnPrimary),
                    requireContext().resolveColorAttr(AttrIds.colorPrimary),
                )
            }
            when (val imageUrl: String? = listing.imageUrl) {
                null -> {
                    offerImageLayout.isVisible = false
                    // Clearing the image as well as hiding its layout means no earlier image stays
                    // in the view.
                    offerImage.clearImage()
                }
                else -> {
                    offerImageLayout.isVisible = true
                    offerImage.loadUrl(imageUrl, RemoteImageView.ScaleType.CENTER_INSIDE_HORIZONTALLY_OR_CROP)
                }
            }
        }
    }

    private fun bindDescription(details: OfferDetails) {
        binding.apply {
            // A null body shows the empty placeholder in place of the HTML view; an empty string
            // still goes through setHtmlText.
            when (val html: String? = details.bodyHtml) {
                null -> {
                    emptyHtmlView.isVisible = true
                    htmlBodyTextView.isVisible = false
                }
                else -> {
                    emptyHtmlView.isVisible = false
                    htmlBodyTextView.isVisible = true
                    htmlBodyTextView.setHtmlText(html)
                }
            }
        }
    }

    // Free offers are confirmed in a dialog, paid offers go through the payment sheet
    private fun OfferListing.startRedeem() {
        // The confirmation dialog carries this listing as its payload with request code 1, which
        // onPositive casts back. The payment sheet is added under "payment_helper", the tag the
        // claim observer uses to find it again.
        if (price == null) {
            OkWithCancelDialog.create(
                MessageConstructable.Res(StringResources.offers__alert__redeem_confirmation__title),
                null,
                payload = this,
                requestCode = 1,
            ).replace(childFragmentManager, "offer_confirm_dialog")
        } else {
            PaymentSheetDialogFragment.newInstance(
                PaymentItem(
                    title = MessageConstructable.StringValue(title),
                    description = null,
                    price = price!!,
                    source = this,
                ),
                OfferContract::class.java,
            ).replace(childFragmentManager, "payment_helper")
        }
    }

    override fun onPositive(requestCode: Int, data: Parcelable?) {
        // Only request code 1, the free-offer confirmation, starts a claim here; any other code is
        // just logged.
        when (requestCode) {
            1 -> {
                // The payload is cast back unchecked, so this relies on startRedeem having passed
                // the listing itself.
                val listing = data as OfferListing
                analytics.trackOfferClaim("offers", listing)
                // requireNotNull throws IllegalArgumentException if the detail view model has no
                // id when the user confirms.
                claimViewModel.claimOffer(
                    listing,
                    requireNotNull(detailViewModel.id),
                )
            }
            else -> Logger.w("Unknown request code $requestCode")
        }
    }

    override fun onDismissed(requestCode: Int) {
        when (requestCode) {
            2 -> {
                // The claimed offer is posted under "offer_claimed" before leaving, so the result
                // is set before this fragment goes away.
                setFragmentResult("offer_claimed", bundleOf("offer_claimed_offer" to offer))
                if (isFragmentAttached()) {
                    findNavController().navigateUp()
                } else {
                    asAppCompatActivity()?.onBackPressed()
                }
            }
            else -> Logger.w("Unknown request code $requestCode")
        }
    }

    override fun onFlowResult(result: PaymentSheetDialogFragment.FlowState<OfferContract>) {
        // The sheet's flow outcome goes straight to the claim view model; this fragment reacts
        // only through the claim state observer.
        claimViewModel.handleCompletion(result)
    }

    /**
     * This is the paid path's counterpart to onPositive, with the same tracking and claim call.
     * The source is cast to OfferListing because startRedeem set it to the listing.
     */
    override fun onConfirm(forItem: PaymentItem<OfferListing>) {
        analytics.trackOfferClaim("offers", forItem.source as OfferListing)
        claimViewModel.claimOffer(
            forItem.source as OfferListing,
            requireNotNull(detailViewModel.id),
        )
    }
}
