/*
 * Shows the details screen for one subscription and runs subscribing, plan switching and
 * cancelling from it. Data enters through detailsViewModel.state: a success fills the header,
 * then, depending on the navigation args, fills one of three cards (current, public or next)
 * through stubsManager, while a failure shows a toast and navigates up. Button clicks open either
 * a confirmation dialog that answers in onPositive, or a payment sheet that answers in onConfirm
 * and onFlowResult. Both routes call the claim or cancel view model, whose observed states toggle
 * buttons and spinners and log analytics. bindingHolder exists only between onViewCreated and
 * onDestroyView, so every card access must happen inside that window.
 */
package com.quavedor.subscription.details

import android.os.Bundle
import android.os.Parcelable
import android.text.method.LinkMovementMethod
import android.view.View
import android.widget.CompoundButton
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import activity.InjectedBase
import app.analytics.AnalyticsSink
import duration.format.LocalizedDateFormats
import app.extensions.asAppCompatActivity
import app.extensions.fragmentViewBinding
import androidx.navigation.NavArgsLazy as LazyViewModel
import app.resources.setLinkText
import app.subscription.R
import app.subscription.buildPriceText
import app.subscription.injection.SubscriptionCardStubsManager
import app.subscription.injection.SubscriptionDetailsArgs
import app.subscription.injection.SubscriptionMessageFactory as SubscriptionDialogFactory
import app.subscription.logCancelStart
import app.subscription.logCancelSuccess
import app.subscription.addSubscriptionItem
import app.subscription.addSubscriptionItemWithId
import app.ui.R as UiR
import appcontext.applicationContext
import com.quavedor.common.MessageConstructable
import com.quavedor.common.error.ErrorHandler as ErrorRenderingView
import result.Result
import com.quavedor.data.subscription.model.Subscription
import com.quavedor.payments.ui.paymentsheet.PaymentItem
import app.ui.subscription.SubscriptionPlanBinding as CardSubscriptionPublicBinding
import app.ui.subscription.SubscriptionFragmentBinding as FragmentSubscriptionDetailsBinding
import com.quavedor.subscription.details.SubscriptionState.Current.CancelRenewSetup as CancelAvailability
import com.quavedor.subscription.details.SubscriptionState.Current.DurationSetup as RenewalStatus
import com.quavedor.subscription.details.SubscriptionState.Public.SwitchEligibility as SwitchAvailability
import com.quavedor.subscription.details.SubscriptionDetailsViewModel as SubscriptionDetailsVM
import com.quavedor.subscription.details.SubscriptionDetailsPresenter as SubscriptionClaimVM
import com.quavedor.subscription.details.SubscriptionChangeViewModel as SubscriptionCancelVM
import com.quavedor.subscription.details.ChangeState as SubscriptionCancelState
import dialog.OkWithCancelDialog
import dialog.replace
import javax.inject.Provider
import androidx.navigation.fragment.findNavController
import navigation.setupActionBar
import paymentsheet.PaymentSheetDialogFragment
import text.html.setHtmlText
import android.widget.Toast

/**
 * Acts as the dialog listener for both confirmation dialogs and as the action listener for the
 * payment sheet, which is typed to carry a SubscriptionWithPaymentPlanSelection in and a
 * SubscriptionChangeResult out.
 */
public class SubscriptionDetailsFragment : InjectedBase(R.layout.fragment_subscription_details), ErrorRenderingView,
    OkWithCancelDialog.Listener, PaymentSheetDialogFragment.ActionListener<SubscriptionWithPaymentPlanSelection, SubscriptionChangeResult> {


    private val binding by fragmentViewBinding(FragmentSubscriptionDetailsBinding::bind)
    /**
     * It is non-null only while the view exists. It is set in onViewCreated and cleared in
     * onDestroyView.
     */
    private var bindingHolder: SubscriptionCardStubsManager? = null

    /**
     * requireNotNull throws IllegalArgumentException when this is read with no view, for example
     * by anchorView after onDestroyView, so callers must stay within the view lifetime.
     */
    private val stubsManager: SubscriptionCardStubsManager
        get() = requireNotNull(bindingHolder)


    /**
     * The args are built lazily from the fragment's arguments Bundle on first access. If the
     * arguments are null, error() throws IllegalStateException, naming this fragment.
     */
    public val args by LazyViewModel(
        SubscriptionDetailsArgs::class,
        argumentProducer = { arguments ?: error("Fragment ${this} has null arguments") }
    )


    /**
     * Returns whichever card view stubsManager reports as visible. Because it goes through
     * stubsManager, it throws when called without a live view.
     */
    override val anchorView: View?
        get() {
            return stubsManager.getVisibleCardView()
        }

    /**
     * These lateinit fields must be assigned before first use. Reading one earlier throws
     * UninitializedPropertyAccessException.
     */
    public lateinit var analytics: AnalyticsSink

    /**
     * Each provider is asked for an instance only when its view model is first created by the
     * matching viewModels factory below.
     */
    public lateinit var subscriptionDetailsVMProvider: Provider<SubscriptionDetailsVM>

    public lateinit var subscriptionClaimVMProvider: Provider<SubscriptionClaimVM>

    public lateinit var subscriptionCancelVMProvider: Provider<SubscriptionCancelVM>

    /**
     * One formatter is shared by the renewal line, the next card's start date and the cancel
     * dialog, so all three show dates the same way.
     */
    private val dateFormatter = LocalizedDateFormats.shortDate()


    /**
     * The factory ignores modelClass and returns whatever the provider yields, cast unchecked to
     * T. Because viewModels keeps the result in this fragment's ViewModelStore, the provider is
     * called once per store lifetime, and the instance survives view recreation.
     */
    private val detailsViewModel by viewModels<SubscriptionDetailsVM> {
        object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                return subscriptionDetailsVMProvider.get() as T
            }
        }
    }

    /**
     * Uses the same provider-backed factory pattern as detailsViewModel, here for the claim view
     * model that drives subscribing.
     */
    private val claimViewModel by viewModels<SubscriptionClaimVM> {
        object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                return subscriptionClaimVMProvider.get() as T
            }
        }
    }

    /**
     * Uses the same provider-backed factory pattern, here for the view model that drives
     * cancelling renewal.
     */
    private val cancelViewModel by viewModels<SubscriptionCancelVM> {
        object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                return subscriptionCancelVMProvider.get() as T
            }
        }
    }


    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the holder stops it from keeping the destroyed view's binding alive. Any later
        // stubsManager read then fails fast.
        bindingHolder = null
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // This must run before the three observers below are registered, because their callbacks
        // reach the cards through stubsManager.
        bindingHolder = SubscriptionCardStubsManager(
            binding = binding
        )

        binding.toolbar.setupActionBar(findNavController()) {
            // Toolbar navigation delegates to the activity's up handling. The safe call skips it
            // when the host is not an AppCompatActivity.
            asAppCompatActivity()?.onSupportNavigateUp()
        }

        // Without a LinkMovementMethod, links inside the HTML description would render but would
        // not respond to taps.
        binding.descriptionText.movementMethod = LinkMovementMethod.getInstance()

        detailsViewModel.state.observe(viewLifecycleOwner) { result ->

            when (result) {
                is Result.Success -> {
                    val value = result.value

                    // A restricted view is shown only when the bottom card is off and the benefit
                    // card is disconnected. For example, showBottomCard=false with
                    // disconnected=true gives true and the card is rendered. showBottomCard=false
                    // with disconnected=false gives false and only the header is shown.
                    val showRestricted = !args.showBottomCard && args.isBenefitCardDisconnected

                    renderSubscription(value.subscription)

                    if (args.showBottomCard || showRestricted) {
                        renderDetails(
                            value,
                            args.isBenefitCardDisconnected
                        )
                    }
                }
                is Result.Failure -> {
                    // context is null once the fragment is detached, so the application context is
                    // used instead. 0 is Toast.LENGTH_SHORT.
                    Toast.makeText(context ?: applicationContext, UiR.string.alert__unknown_error__title, 0).show()
                    asAppCompatActivity()?.onSupportNavigateUp()
                }
            }

        }

        // Both later observers pass method references; their Any? return values are discarded by
        // observe.
        claimViewModel.state.observe(viewLifecycleOwner, ::showClaimState)

        cancelViewModel.state.observe(viewLifecycleOwner, ::showSubscriptionCancelState)

    }


    private fun renderSubscription(subscription: Subscription) {
        binding.toolbar.title = subscription.title
        binding.fakeTitle.text = subscription.title
        // The tagline view is hidden whenever the subscription has no tagline. The description
        // below follows the same null-means-hidden rule.
        binding.taglineText.visibility = if (subscription.tagline == null) View.GONE else View.VISIBLE
        binding.taglineText.setHtmlText(subscription.tagline ?: "")

        val description = subscription.description
        if (description == null) {
            binding.descriptionText.visibility = View.GONE
        } else {
            binding.descriptionText.visibility = View.VISIBLE
            binding.descriptionText.setHtmlText(description)
        }
    }


    /**
     * Declared as an expression returning Any? so that the when and its branches, which end in
     * different types, compile as a single value. The Idle branch puts the subscribe button back.
     * It then reads the result through contentIfNotHandled; when that is null, neither fold branch
     * runs. Otherwise a failure goes to renderUiError and a success is logged to analytics.
     */
    private fun showClaimState(claimState: ClaimState): Any? = when (claimState) {
        is ClaimState.Idle -> {
            val publicCard = stubsManager.getSubscriptionPublicBinding()
            publicCard.subscribeButton.visibility = View.VISIBLE
            publicCard.subscriptionProgressBar.visibility = View.GONE

            claimState.subscriptionChangeResult?.contentIfNotHandled?.fold(::renderUiError) { changeResult ->
                analytics.addSubscriptionItemWithId(changeResult.currentSubscription)
            }
        }
        is ClaimState.AuthState -> {
            // Every AuthState subtype hides the subscribe button behind the spinner, and only
            // NeedsAuth does more work.
            val publicCard = stubsManager.getSubscriptionPublicBinding()
            publicCard.subscribeButton.visibility = View.GONE
            publicCard.subscriptionProgressBar.visibility = View.VISIBLE

            when (claimState) {
                is ClaimState.AuthState.NeedsAuth -> {
                    // When contentIfNotHandled yields null, this branch evaluates to null and
                    // nothing else happens.
                    val intentSecret = claimState.paymentMethodIntentSecret.contentIfNotHandled

                    if (intentSecret != null) {

                        // The tag payment_helper matches the one startSubscriptionChange uses to
                        // show the sheet. If no sheet with that tag is attached, the safe call
                        // below skips authentication.
                        val paymentSheetFragment =
                            childFragmentManager.findFragmentByTag("payment_helper") as? PaymentSheetDialogFragment<*, *>

                        paymentSheetFragment?.authenticatePayment(
                            intentSecret.paymentIntentId,
                            intentSecret.clientSecret,
                            intentSecret.paymentMethodType
                        )

                    } else {
                        null
                    }
                }
                // While the claim is being requested, only the spinner state applied above is
                // needed.
                ClaimState.AuthState.RequestingClaim -> Unit
            }
        }
    }


    /**
     * Mirrors showClaimState for the current card's cancel-renewal button. Idle restores the
     * button and routes the result to renderUiError or to cancel-success analytics, and InProgress
     * shows the spinner.
     */
    private fun showSubscriptionCancelState(cancelState: SubscriptionCancelState): Any? = when (cancelState) {
        is SubscriptionCancelState.Idle -> {
            val currentCard = stubsManager.getSubscriptionCurrentBinding()
            currentCard.cancelRenewButton.visibility = View.VISIBLE
            currentCard.cancelProgressBar.visibility = View.GONE

            cancelState.subscriptionChangeResult?.contentIfNotHandled?.fold(::renderUiError) { changeResult ->
                analytics.logCancelSuccess(changeResult.currentSubscription)
            }
        }
        SubscriptionCancelState.InProgress -> {
            val currentCard = stubsManager.getSubscriptionCurrentBinding()
            currentCard.cancelRenewButton.visibility = View.GONE
            currentCard.cancelProgressBar.visibility = View.VISIBLE
            Unit
        }
    }


    private fun renderDetails(
        subscriptionState: SubscriptionState<out Subscription>,
        isDisconnectedFromBenefitCard: Boolean
    ) {
        // The concrete state type picks the card. Each show call on stubsManager presumably
        // reveals that card and returns its binding.
        when (subscriptionState) {
            is SubscriptionState.Current -> {
                val stubCurrentBinding = stubsManager.showCurrentSubscriptionCard()

                val subscription = subscriptionState.subscription

                val priceText = stubCurrentBinding.priceDurationText
                priceText.text = buildPriceText(
                    priceText.context,
                    subscription.price,
                    subscription.durationLabel,
                    28
                )

                val cancelButton = stubCurrentBinding.cancelRenewButton

                val cancelAvailability = subscriptionState.cancelRenewSetup

                // Disabled shows a greyed button and Hidden removes it, while only Enabled
                // attaches a click listener. A value matching none of the three branches leaves
                // the button as it was.
                if (cancelAvailability == CancelAvailability.Disabled) {
                    cancelButton.isVisible = true
                    cancelButton.isEnabled = false
                } else if (cancelAvailability == CancelAvailability.Enabled) {
                    cancelButton.isVisible = true
                    cancelButton.isEnabled = true

                    // The listener captures this render's subscription and state, so a later
                    // emission re-renders and replaces it with fresh values.
                    cancelButton.setOnClickListener {
                        onCancelClick(
                            subscription,
                            this@SubscriptionDetailsFragment,
                            subscriptionState,
                            it
                        )
                    }
                } else if (cancelAvailability == CancelAvailability.Hidden) {
                    cancelButton.isVisible = false
                    cancelButton.isEnabled = false
                }

                val renewalStatus = subscriptionState.durationSetup

                // EndsAt and RenewsAt both show a formatted date under different strings, and
                // Unknown hides the line. Any other value leaves the line as it was.
                if (renewalStatus is RenewalStatus.EndsAt) {
                    stubCurrentBinding.renewalText.visibility = View.VISIBLE
                    stubCurrentBinding.renewalText.text = getString(
                        R.string.subscriptions__detail_view__active__ends_at,
                        renewalStatus.date.format(dateFormatter)
                    )
                } else if (renewalStatus is RenewalStatus.RenewsAt) {
                    stubCurrentBinding.renewalText.visibility = View.VISIBLE
                    stubCurrentBinding.renewalText.text = getString(
                        R.string.subscriptions__detail_view__active__renews_at,
                        renewalStatus.date.format(dateFormatter)
                    )
                } else if (renewalStatus == RenewalStatus.Unknown) {
                    stubCurrentBinding.renewalText.visibility = View.GONE
                }

            }
            is SubscriptionState.Public -> {
                val stubPublicBinding = stubsManager.showPublicSubscriptionCard()

                val subscription = subscriptionState.subscription

                val paymentPlan = subscription.paymentPlan

                with (stubPublicBinding) {

                    autoRenewsTextView.visibility = if (subscription.autoRenew) {
                         View.VISIBLE
                    } else {
                         View.GONE
                    }

                    // A disconnected benefit card overrides switch eligibility: the subscribe
                    // button stays disabled whatever canSwitch says.
                    if (!isDisconnectedFromBenefitCard) {
                        val switchAvailability = subscriptionState.canSwitch
                        // The False case carries the title of the user's current subscription,
                        // which is inserted into the prohibited banner.
                        if (switchAvailability is SwitchAvailability.False) {
                            subscribeButton.isEnabled = false

                            cannotSwitchBadgeTextView.visibility = View.VISIBLE
                            cannotSwitchBadgeTextView.isVisible = true
                            cannotSwitchBadgeTextView.text = getString(R.string.subscriptions__detail_view__prohibited__banner, switchAvailability.currentUserSubscriptionTitle)
                        } else if (switchAvailability == SwitchAvailability.True) {
                            cannotSwitchBadgeTextView.visibility = View.GONE
                            subscribeButton.isEnabled = true

                            // The click reads the switch at click time, so the plan-or-full choice
                            // reflects the latest toggle.
                            subscribeButton.setOnClickListener {
                                onSwitchPlanClick(this@SubscriptionDetailsFragment, subscription, stubPublicBinding, it)
                            }
                        }
                    } else {
                        subscribeButton.isEnabled = false

                        cannotSwitchBadgeTextView.visibility = View.VISIBLE
                        cannotSwitchBadgeTextView.isVisible = true
                        val prohibitedText = getString(
                            R.string.subscriptions__detail_view__disconnected_benefit_card__banner__text)
                        val prohibitedLink = getString(
                            R.string.subscriptions__detail_view__disconnected_benefit_card__banner__link)

                        // The link part of the banner navigates back up the nav stack.
                        cannotSwitchBadgeTextView.setLinkText(prohibitedText, prohibitedLink) {
                            findNavController().navigateUp()
                        }

                        connectUconnectTextView.isVisible = true
                        connectUconnectTextView.text = getString(
                            R.string.benefit_card_optional__subscription__restricted__no_benefit_card, "",
                            subscription.title)
                    }

                    val switchLayout = paymentPlanSwitchPanel

                    // Tapping the text row toggles the switch through performClick, which also
                    // fires any checked listener set below.
                    paymentInFullText.setOnClickListener {
                        onPaymentRowClick(stubPublicBinding, it)
                    }

                    // With no payment plan, the switch is forced on (pay in full) and its listener
                    // is cleared, so later toggles do not re-render. The full price is shown and
                    // the panel is hidden.
                    if (paymentPlan == null) {
                        paymentInFullSwitch.isChecked = true
                        paymentInFullSwitch.setOnCheckedChangeListener(null)
                        renderPrice(stubPublicBinding, paymentPlan, subscription)
                        switchLayout.isVisible = false
                    } else {
                        // Show the payment plan price first; checking the switch selects paying in full
                        renderPrice(stubPublicBinding, paymentPlan, subscription, tryUsingPaymentPlan = true)

                        // Unchecked means using the plan, matching the plan price already rendered
                        // above.
                        paymentInFullSwitch.isChecked = false
                        paymentInFullText.text = getString(R.string.subscriptions__detail_view__payment_plan__pay_in_full_switch)
                        paymentInFullSwitch.setOnCheckedChangeListener {
                                button, isChecked ->

                            onPlanSwitchChanged(stubPublicBinding, paymentPlan, subscription, button, isChecked)
                        }

                        switchLayout.isVisible = true
                    }
                }

            }
            is SubscriptionState.Next -> {
                val stubNextBinding = stubsManager.showNextSubscriptionCard()

                val subscription = subscriptionState.subscription


                val priceText = stubNextBinding.priceDurationText
                priceText.text = buildPriceText(
                    priceText.context,
                    subscription.price,
                    subscription.durationLabel,
                    28
                )

                stubNextBinding.startsAtText.text = getString(R.string.subscriptions__detail_view__next__starts_at, subscription.startsAt.format(dateFormatter))

            }
        }

    }

    private fun onPaymentRowClick(stubPublicBinding: CardSubscriptionPublicBinding, it: View) {
        // Routes row taps to the switch. The view parameter is unused.
        stubPublicBinding.paymentInFullSwitch.performClick()
    }

    /**
     * Re-renders the price each time the switch flips. For example, isChecked=true gives
     * tryUsingPaymentPlan=false and the full subscription price.
     */
    private fun onPlanSwitchChanged(
        stubPublicBinding: CardSubscriptionPublicBinding,
        paymentPlan: Subscription.Public.PaymentPlan,
        subscription: Subscription.Public,
        button: CompoundButton,
        isChecked: Boolean
    ) {
        val tryUsingPaymentPlan = !isChecked // on = full, off = plan

        renderPrice(stubPublicBinding, paymentPlan, subscription, tryUsingPaymentPlan)
    }

    private fun onSwitchPlanClick(
        fragment: SubscriptionDetailsFragment,
        subscription: Subscription.Public,
        stubPublicBinding: CardSubscriptionPublicBinding,
        it: View
    ) {
        // The plan is requested only when the switch is unchecked. With no plan the switch was
        // forced on, so this always passes false in that case.
        fragment.startSubscriptionChange(subscription, !stubPublicBinding.paymentInFullSwitch.isChecked)
    }

    /**
     * The plan price is used only when a plan exists and tryUsingPaymentPlan is true. Otherwise it
     * falls back to the subscription's own price and duration, even when tryUsingPaymentPlan is
     * true.
     */
    private fun renderPrice(
        stubPublicBinding: CardSubscriptionPublicBinding,
        paymentPlan: Subscription.Public.PaymentPlan?,
        subscription: Subscription.Public,
        tryUsingPaymentPlan: Boolean = false
    ) {
        val context = stubPublicBinding.subscriptionPriceDuration.context
        stubPublicBinding.subscriptionPriceDuration.text = if (paymentPlan != null && tryUsingPaymentPlan) {
            buildPriceText(
                context,
                paymentPlan.price,
                paymentPlan.durationLabel,
                28
            )
        } else {
            buildPriceText(
                context,
                subscription.price,
                subscription.durationLabel,
                28
            )
        }
    }

    private fun onCancelClick(
        subscription: Subscription.Current,
        fragment: SubscriptionDetailsFragment,
        subscriptionState: SubscriptionState.Current,
        it: View
    ) {
        // 13 is the request code handled as the cancel confirmation in onPositive
        val dialog = SubscriptionDialogFactory.createEndRenewalMessage(
            subscription,
            fragment.dateFormatter,
            subscriptionState.fallbackSubscriptionTitle,
            13
        )
        // replace is given the tag cancel_confirmation. A positive answer returns to onPositive,
        // which expects requestExtra to be a Subscription.Current.
        dialog.replace(fragment.childFragmentManager, "tag:cancel_confirmation")
    }


    // Request code 12 confirms subscribing, 13 confirms cancelling
    override fun onPositive(requestCode: Int, requestExtra: Parcelable?) {
        // A null requestExtra throws IllegalArgumentException through requireNotNull, an extra of
        // the wrong type throws ClassCastException, and an unknown request code throws
        // IllegalStateException.
        when (requestCode) {
            12 -> {
                val subscription = requireNotNull(requestExtra) as Subscription.Public
                analytics.addSubscriptionItem(subscription)
                claimViewModel.changePublicSubscription(subscription)
            }
            13 -> {
                val subscription = requireNotNull(requestExtra) as Subscription.Current
                analytics.logCancelStart(subscription)
                cancelViewModel.changeSubscription(subscription)
            }
            else -> error("Unknown ok click request code $requestCode")
        }
    }

    override fun onFlowResult(flowState: PaymentSheetDialogFragment.FlowState<SubscriptionChangeResult>) {
        // Forwards the payment sheet's final flow state to the claim view model, whose state
        // updates reach showClaimState.
        claimViewModel.onChangeCompletion(flowState)
    }


    private fun startSubscriptionChange(
        subscription: Subscription.Public,
        tryUsingPaymentPlan: Boolean
    ) {
        // A subscription with no price skips payment and goes through a confirmation dialog. Any
        // priced subscription opens the payment sheet instead.
        if (subscription.price == null) {
            // 12 is the request code handled as the subscribe confirmation in onPositive
            val data = SubscriptionDialogFactory.createSubscribeMessage(subscription, 12)
            data.replace(childFragmentManager, "tag:subscription_confirmation")
        } else {
            // When the plan is chosen but its title or price is null, requireNotNull throws
            // IllegalArgumentException. From the switch path this can only happen if a plan exists
            // without those values.
            val paymentItem = PaymentItem(
                title = MessageConstructable.StringValue(
                    string = requireNotNull(
                        if (tryUsingPaymentPlan) {
                            subscription.paymentPlan?.title
                        } else {
                            subscription.title
                        }
                    )
                ),
                description = if (subscription.autoRenew) {
                    MessageConstructable.Res(
                        stringRes = R.string.subscriptions__detail_view__auto_renew
                    )
                } else null,
                price = requireNotNull(
                    if (tryUsingPaymentPlan) {
                        subscription.paymentPlan?.price
                    } else {
                        subscription.price
                    }
                ),
                source = SubscriptionWithPaymentPlanSelection (
                    subscription = subscription,
                    tryUsingPaymentPlan = tryUsingPaymentPlan
                )
            )
            val paymentsSheetInstance = PaymentSheetDialogFragment.newInstance(
                paymentItem,
                SubscriptionChangeResult::class.java
            )
            // The sheet is shown with the tag payment_helper, the same tag showClaimState uses to
            // find it for authentication.
            paymentsSheetInstance.replace(childFragmentManager, "payment_helper")
        }
    }



    /**
     * Casts the item's source back to the selection and resubmits the same subscription and plan
     * choice to the claim view model.
     */
    override fun onConfirm(forItem: PaymentItem<SubscriptionWithPaymentPlanSelection>) {
        val selection = forItem.source as SubscriptionWithPaymentPlanSelection

        claimViewModel.changePublicSubscription(
            selection.subscription,
            selection.tryUsingPaymentPlan
        )
    }


    public companion object

}
