/*
 * Shows the details screen for one benefit card, with the card type from the navigation arguments
 * naming the toolbar and filling the strings. The state view model's state chooses between a
 * not-connected layout (hard card image, connect button, unapproved notice, subscriptions header
 * and footnote) and a connected layout (highlighted note and a disconnect link). The connect view
 * model's connection state shows or dismisses a progress dialog, reports failures and can navigate
 * to the backup flow. The subscriptions view model feeds a list whose taps open subscription
 * details. Clicks on connect and disconnect go back to the connect view model, which then changes
 * its own and possibly the card state.
 */
package com.quavedor.belsanix.details

import activity.InjectedBase
import android.graphics.Typeface
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.View
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import app.resources.card.BenefitCardDetailsFragmentArgs
import belsanix.R
import app.resources.card.SubscriptionViewModel as SubscriptionsForBenefitCardViewModel
import cardtypes.aboutUrlRes
import cardtypes.cardImage
import cardtypes.hardCardImage
import cardtypes.nameRes
import com.bumptech.glide.Glide
import com.quavedor.belsanix.details.databinding.FragmentBenefitCardDetailsBinding
import com.quavedor.common.error.ErrorHandler
import app.extensions.viewModelFromProvider
import com.quavedor.data.configuration.model.BenefitCardType
import com.quavedor.data.profile.model.UserProfile.ActivationState
import com.quavedor.data.subscription.model.Subscription
import com.quavedor.belsanix.details.BenefitCardDetailsViewModel as BenefitCardStateViewModel
import com.quavedor.belsanix.details.BenefitCardState as BenefitCardStatus
import customtabs.CloseIconType
import customtabs.openCustomTab
import dialog.ProgressDialog
import dialog.showIfNotShown
import app.extensions.fragmentViewBinding
import app.extensions.getColorCompat
import extensions.setTextAndShow
import javax.inject.Inject
import javax.inject.Provider
import recycler.EdgeSpacingDecoration
import app.spans.replaceWithSpan
import subscriptionlist.SubscriptionAdapter
import subscriptionlist.SubscriptionClickListener
import subscriptionlist.SubscriptionItem
import navigation.setupActionBar
import design.R as DesignR
import extensions.R as CommonR
import theme.R as ThemeR

class BenefitCardDetailsFragment : InjectedBase(R.layout.fragment_benefit_card_details), ErrorHandler {

    /**
     * Read only from onViewCreated and the observers it registers, which are bound to
     * viewLifecycleOwner, so the binding is touched only while the view exists.
     */
    private val binding: FragmentBenefitCardDetailsBinding by fragmentViewBinding(FragmentBenefitCardDetailsBinding::bind)

    private val args: BenefitCardDetailsFragmentArgs by navArgs()
    /**
     * Resolved from the navigation arguments on first access and then kept for the fragment's
     * lifetime.
     */
    val cardType: BenefitCardType by lazy { args.benefitCardType }

    /**
     * Each of these view models is built by calling get() on the matching injected Provider below;
     * if a view model is read before injection has filled its lateinit provider, the access throws
     * UninitializedPropertyAccessException.
     */
    private val stateViewModel: BenefitCardStateViewModel by viewModelFromProvider { benefitCardStateVmProvider }

    private val connectViewModel: BenefitCardConnectViewModel by viewModelFromProvider { benefitCardConnectVmProvider }

    private val subscriptionsViewModel: SubscriptionsForBenefitCardViewModel by viewModelFromProvider { subscriptionsForBenefitCardVmProvider }

    @Inject lateinit var benefitCardStateVmProvider: Provider<BenefitCardStateViewModel>
    @Inject lateinit var benefitCardConnectVmProvider: Provider<BenefitCardConnectViewModel>
    @Inject lateinit var subscriptionsForBenefitCardVmProvider: Provider<SubscriptionsForBenefitCardViewModel>

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.toolbar.apply {
            setupActionBar(findNavController())
            title = getString(args.benefitCardType.nameRes())
        }

        // Set once from the arguments rather than from state; renderState only toggles the
        // visibility of the card that holds this text.
        binding.unapprovedNoticeText.text = getString(
            R.string.benefit_card_optional__details__disconnected_state__unapproved_user_notice,
            getString(args.benefitCardType.nameRes())
        )

        // Runs again on every state emission, so the About label, its URL and its click listener
        // are rebuilt each time before the rest of the layout is rendered.
        stateViewModel.state.observe(viewLifecycleOwner) { state ->

            // show the About button only if both its label and its URL are set
            val aboutName = getString(
                R.string.benefit_card_optional__details__about_button,
                getString(state.benefitCardType.nameRes())
            )
            val aboutUrl = getString(state.benefitCardType.aboutUrlRes())

            binding.aboutText.apply {
                if (aboutName.isNotBlank() && aboutUrl.isNotBlank()) {
                    text = aboutName
                    visibility = View.VISIBLE
                    setOnClickListener {
                        openCustomTab(
                            context = it.context,
                            url = aboutUrl,
                            closeIconType = CloseIconType.X,
                            showTitle = true
                        )
                    }
                } else {
                    visibility = View.GONE
                }
            }

            renderState(state)
        }

        // InProgress and Idle are the two cases handled here; both use the same dialog tag, so the
        // tag strings must stay identical for the dismiss to find the dialog that was shown.
        connectViewModel.connectionState.observe(viewLifecycleOwner) { state ->
            when (state) {
                is ConnectionState.InProgress -> {
                    // showIfNotShown is called with the fixed tag, so repeated InProgress
                    // emissions go through the same tagged dialog instead of each adding a new
                    // one.
                    ProgressDialog.createFromResources(null, CommonR.string.global__message__please_wait, false)
                        .showIfNotShown(childFragmentManager, "connectProgressDialog")
                }
                is ConnectionState.Idle -> {
                    ProgressDialog.dismissFragment(childFragmentManager, "connectProgressDialog")
                    // When there is no failure, or contentIfNotHandled gives null, the let block
                    // is skipped and no error is shown.
                    state.failure?.contentIfNotHandled?.let {
                        showError(it)
                    }
                    // Navigation to the backup flow passes the card type carried by the event, not
                    // the type from this screen's arguments.
                    state.launchBackupFlow?.contentIfNotHandled?.let {
                        findNavController().navigate(
                            BenefitCardDetailsDirections.toConnectBackupAction(it.cardType)
                        )
                    }
                }
            }
        }

        // Called after the two observers are registered; the list has its own view model and does
        // not wait for card state.
        setupSubscriptionsList()
    }

    private fun setupSubscriptionsList() {
        // A new adapter is made for each view; the observer below captures this local instance, so
        // it always updates the list attached to the current view.
        val adapter = SubscriptionAdapter(SubscriptionClickListener(::navigateFromSubscriptionItem))

        binding.subscriptionsRecyclerView.apply {
            this.adapter = adapter
            // Adds vertical spacing of margin_medium between items and none at the sides.
            addItemDecoration(
                EdgeSpacingDecoration(
                    verticalSpacing = requireContext().resources.getDimensionPixelSize(DesignR.dimen.margin_medium),
                    horizontalSpacing = 0
                )
            )
        }

        subscriptionsViewModel.subscriptions.observe(viewLifecycleOwner) { adapter.submitList(it) }
    }

    /**
     * Builds the details route from the tapped item and the card state at the moment of the tap.
     */
    private fun navigateFromSubscriptionItem(it: SubscriptionItem<*>) {
        findNavController().navigate(
            BenefitCardDetailsDirections.actionGlobalSubscriptionDetailsFragment(
                subscriptionId = it.subscription.id,
                isEligible = !it.showAsLocked || it.subscription !is Subscription.Restricted,
                unconnectedPurchase = stateViewModel.state.value !is BenefitCardStatus.Connected
            )
        )
    }

    /**
     * The two branches mirror each other for the connect button, subscriptions header, disconnect
     * text and footnote, so switching between states leaves none of them showing from the earlier
     * state.
     */
    private fun renderState(state: BenefitCardStatus) {
        when (state) {
            is BenefitCardStatus.NotConnected -> {
                Glide.with(this).load(state.benefitCardType.hardCardImage()).centerCrop().into(binding.cardImage)
                binding.cardDescription.text = getString(
                    R.string.benefit_card_optional__details__disconnected_state__note,
                    getString(state.benefitCardType.nameRes())
                )
                binding.connectButton.apply {
                    visibility = View.VISIBLE
                    setOnClickListener { onConnectButtonClicked(state, it) }
                }
                // For any activation state besides these three, the button's enabled flag and the
                // notice's visibility stay as they were left by the layout or by the last render.
                when (state.userActivationState) {
                    ActivationState.ACTIVATED, ActivationState.SUSPENDED -> {
                        binding.connectButton.isEnabled = true
                        binding.unapprovedNoticeCard.visibility = View.GONE
                    }
                    ActivationState.UNAPPROVED -> {
                        binding.connectButton.isEnabled = false
                        binding.unapprovedNoticeCard.visibility = View.VISIBLE
                    }
                    else -> {
                    }
                }
                binding.subscriptionsHeader.apply {
                    visibility = View.VISIBLE
                    text = getString(
                        R.string.benefit_card_optional__details__disconnected_state__subscriptions_header,
                        getString(state.benefitCardType.nameRes())
                    )
                }
                binding.disconnectText.visibility = View.GONE
                binding.subscriptionsFootnote.setTextAndShow(
                    getString(
                        R.string.benefit_card_optional__details__disconnected_state__subscriptions_footnote,
                        getString(state.benefitCardType.nameRes())
                    )
                )
            }
            is BenefitCardStatus.Connected -> {
                Glide.with(this).load(state.benefitCardType.cardImage()).centerCrop().into(binding.cardImage)
                val noteStringNormal = getString(
                    R.string.benefit_card_optional__details__connected_state__note__text,
                    getString(state.benefitCardType.nameRes())
                )
                val noteStringHighlight = getString(
                    R.string.benefit_card_optional__details__connected_state__note__highlight_optional,
                    getString(state.benefitCardType.nameRes())
                )
                // Both spans are applied to the same highlight text inside the note, so that part
                // ends up coloured with colorPrimary and bold at once.
                binding.cardDescription.text = SpannableStringBuilder(noteStringNormal).apply {
                    replaceWithSpan(noteStringHighlight, ForegroundColorSpan(this@BenefitCardDetailsFragment.requireContext().getColorCompat(ThemeR.color.colorPrimary)))
                    replaceWithSpan(noteStringHighlight, StyleSpan(Typeface.BOLD))
                }
                binding.connectButton.visibility = View.GONE
                binding.subscriptionsHeader.visibility = View.GONE
                binding.unapprovedNoticeCard.visibility = View.GONE
                binding.disconnectText.apply {
                    setTextAndShow(
                        getString(
                            R.string.benefit_card_optional__details__connected_state__disconnect_button,
                            getString(state.benefitCardType.nameRes())
                        )
                    )
                    // The listener captures this Connected state, so disconnect uses its card type
                    // even if a newer state arrives before the next render.
                    setOnClickListener { onDisconnectButtonClicked(state, it) }
                }
                binding.subscriptionsFootnote.visibility = View.GONE
            }
        }
    }

    /**
     * Only the card type from the captured state is used; the clicked view is ignored.
     */
    private fun onConnectButtonClicked(state: BenefitCardStatus, view: View) {
        connectViewModel.connect(state.benefitCardType)
    }

    private fun onDisconnectButtonClicked(state: BenefitCardStatus, view: View) {
        connectViewModel.disconnect(state.benefitCardType)
    }
}
