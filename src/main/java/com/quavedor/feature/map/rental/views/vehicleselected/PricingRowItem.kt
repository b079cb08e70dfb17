/*
 * Shows one pricing or payment option for the selected vehicle as a row. setPricing picks the
 * icon, title, subtitle, title colour, optional icon setup and click action for each
 * RentalPaymentOption subtype, then hands them to the private invoke operator, which binds the
 * views; for Unavailable or null it hides the row instead. Every visibility change goes through
 * the overridden setVisibility, which reports the new value to visibilityChangeListener. The
 * formatter and the image setup provider are injected in init and must be set before setPricing
 * receives a UrlOption with a payment method or a Backup option.
 */
package com.quavedor.feature.map.rental.views.vehicleselected

import activity.ViewInjector
import android.animation.LayoutTransition
import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import app.resources2.AttrRes
import androidx.appcompat.content.res.AppCompatResources
import com.quavedor.common.MessageConstructable
import com.quavedor.payments.PaymentMethodsFormatter
import com.quavedor.payments.PaymentMethodsImageSetupProvider
import com.quavedor.subscription.SubscriptionActivity
import app.map.contracts.RentalPaymentOption
import customtabs.CloseIconType
import customtabs.openCustomTab
import app.extensions.TextBinding
import app.extensions.getThemeColor
import app.extensions.getDrawableCompat
import app.extensions.resolveThemeResourceId
import app.extensions.viewGroupBinding
import resources.DrawableResources
import app.di.DrawableIds
import app.di.StringResources

class PricingRowItem(context: Context, attrs: AttributeSet) : ConstraintLayout(context, attrs) {
    /**
     * Binding of the row's children (icon, title, subtitle), created through viewGroupBinding with
     * PricingRowBindingInflater.
     */
    private val binding by viewGroupBinding(PricingRowBindingInflater)
    /**
     * Title colours as inflated, captured once so that a row bound with a normal title can undo a
     * weak colour left by an earlier bind.
     */
    private val defaultTextColors: ColorStateList
    /**
     * Called with the new value after each setVisibility on this row, including the 0 and 8 that
     * setPricing sets.
     */
    var visibilityChangeListener: ((Int) -> Unit)? = null

    /**
     * Set by ViewInjector in init. In edit mode injection is skipped, so reading either property
     * there throws UninitializedPropertyAccessException.
     */
    lateinit var paymentMethodsImageSetupProvider: PaymentMethodsImageSetupProvider
    lateinit var paymentMethodsFormatter: PaymentMethodsFormatter

    init {
        // The layout preview (edit mode) skips dependency injection.
        if (!isInEditMode()) ViewInjector.inject(this)
        // Resolves the theme's selectableItemBackground so the row shows the standard press
        // feedback.
        setBackgroundResource(getContext().resolveThemeResourceId(androidx.appcompat.R.attr.selectableItemBackground))
        defaultTextColors = binding.title.getTextColors()
        // Child changes in the row are animated, but with animateParentHierarchy off the row's
        // parents do not animate along with it.
        val layoutTransition = LayoutTransition().apply { setAnimateParentHierarchy(false) }
        setLayoutTransition(layoutTransition)
    }

    /**
     * Keeps the base behaviour, then notifies the listener. A null listener is skipped.
     */
    override fun setVisibility(visibility: Int) {
        super.setVisibility(visibility)
        if (visibilityChangeListener != null) {
            visibilityChangeListener!!.invoke(visibility)
        }
    }

    fun setPricing(rentalPaymentOption: RentalPaymentOption?) {
        when (rentalPaymentOption) {
            is RentalPaymentOption.PrivateFleetOption -> {
                // Private fleet: fleet icon, the option's name as title in the default colour, a
                // fixed caption, no icon setup and no click action, so the row ends up not
                // clickable.
                invoke(
                    DrawableIds.ic_fleet_private,
                    MessageConstructable.StringValue(rentalPaymentOption.name),
                    false,
                    MessageConstructable.Res(StringResources.vehicle__pricing__private_fleet__caption),
                    null,
                    null
                )
            }
            is RentalPaymentOption.UrlOption -> {
                // The title is the formatted payment method when one exists, else a fixed string.
                // For example, a null paymentMethod gives the vehicle__pricing__url__title text
                // and, further down, no icon setup.
                val paymentMethod = rentalPaymentOption.paymentMethod
                val messageConstructable =
                    if (paymentMethod != null) MessageConstructable.StringValue(
                        paymentMethodsFormatter.formatTitle(
                            paymentMethod
                        )
                    )
                    else MessageConstructable.Res(StringResources.vehicle__pricing__url__title)
                // The caption falls back to a fixed string only when the option has no pricing
                // description.
                val pricingDescription = rentalPaymentOption.pricingDescription
                val messageConstructable2 =
                    if (pricingDescription != null) MessageConstructable.StringValue(
                        pricingDescription
                    )
                    else MessageConstructable.Res(StringResources.vehicle__pricing__url__caption)
                // Weak title colour. The generic icon is replaced by the payment method image only
                // when a method exists, and a tap opens the option's URL.
                invoke(
                    DrawableResources.ic_payment_method_generic,
                    messageConstructable,
                    true,
                    messageConstructable2,
                    if (paymentMethod == null) null
                    else { imageView ->
                        paymentMethodsImageSetupProvider.setupImageView(
                            imageView,
                            paymentMethod
                        )
                    },
                    View.OnClickListener { view ->
                        this.onPaymentRowClick(
                            rentalPaymentOption,
                            view
                        )
                    }
                )
            }
            is RentalPaymentOption.Subscription -> {
                // The subscription title is used as is, without the formatter.
                val messageConstructable = MessageConstructable.StringValue(
                    rentalPaymentOption.subscription.title
                )
                val pricingDescription = rentalPaymentOption.pricingDescription
                val messageConstructable2 =
                    if (pricingDescription != null) MessageConstructable.StringValue(
                        pricingDescription
                    )
                    else MessageConstructable.Res(StringResources.vehicle__pricing__subscription__caption)
                // Weak title and the generic icon with no setup; a tap opens the subscription
                // details screen.
                invoke(
                    DrawableResources.ic_payment_method_generic,
                    messageConstructable,
                    true,
                    messageConstructable2,
                    null,
                    View.OnClickListener { view ->
                        this.onSubscriptionRowClick(
                            rentalPaymentOption,
                            view
                        )
                    }
                )
            }
            is RentalPaymentOption.Backup -> {
                // A Backup always carries a payment method, which supplies both the title and the
                // icon image.
                val messageConstructable = MessageConstructable.StringValue(
                    paymentMethodsFormatter.formatTitle(
                        rentalPaymentOption.paymentMethod
                    )
                )
                val pricingDescription = rentalPaymentOption.pricingDescription
                // Default title colour and no click action. Without a pricing description, the
                // subtitle is passed as null.
                invoke(
                    DrawableResources.ic_payment_method_generic,
                    messageConstructable,
                    false,
                    if (pricingDescription != null) MessageConstructable.StringValue(
                        pricingDescription
                    )
                    else null,
                    { imageView ->
                        paymentMethodsImageSetupProvider.setupImageView(
                            imageView,
                            rentalPaymentOption.paymentMethod
                        )
                    },
                    null
                )
            }
            is RentalPaymentOption.Unavailable, null -> {
                // Sets GONE (8) through the overridden setVisibility, so the listener is told. The
                // texts and icon bound earlier stay in the hidden views.
                setVisibility(8)
            }
        }
    }

    // Shows the row and binds its icon, title, subtitle and click behaviour.
    private operator fun invoke(
        drawableRes: Int,
        title: MessageConstructable,
        weakTitleColor: Boolean,
        subtitle: MessageConstructable?,
        iconSetup: ((ImageView) -> Unit)?,
        onClickListener: View.OnClickListener?
    ) {
        // Sets VISIBLE (0) first, through the override, so a row hidden by an earlier Unavailable
        // or null option reappears and the listener sees the change.
        setVisibility(0)
        val pricingIcon = this.binding.icon
        // The placeholder drawable is tinted with the theme's colorWeak. If it cannot be loaded,
        // the icon is cleared with null.
        val drawable = getContext().getDrawableCompat(drawableRes)
        if (drawable != null) drawable.setTint(
            getContext().getThemeColor(AttrRes.colorWeak)
        )
        pricingIcon.setImageDrawable(drawable)
        val titleView = this.binding.title
        titleView.setText(title.resolve(getContext()))
        // colorWeak is resolved to a resource id and loaded as a ColorStateList, so the title
        // keeps its state-dependent colours.
        if (weakTitleColor) {
            val colorRes = getContext().resolveThemeResourceId(AttrRes.colorWeak)
            titleView.setTextColor(
                AppCompatResources.getColorStateList(
                    titleView.getContext(),
                    colorRes
                )
            )
        } else {
            // Restores the colours captured at construction, undoing a weak colour from a previous
            // bind.
            titleView.setTextColor(this.defaultTextColors)
        }
        val subtitleView = this.binding.subtitle
        TextBinding.setTextOrHide(subtitleView, if (subtitle != null) subtitle.resolve(getContext()) else null)
        // Without a listener, only clickable is cleared, so a listener from an earlier bind stays
        // attached but no longer fires on touch. setOnClickListener in the other branch makes the
        // row clickable again.
        if (onClickListener == null) {
            setClickable(false)
        } else {
            setOnClickListener(onClickListener)
        }
        // Runs last, after the tinted placeholder is set, so the setup can replace the icon image.
        iconSetup?.invoke(this.binding.icon)
    }

    /**
     * Disables the row, opens the option's URL in a custom tab with an X close icon, and
     * re-enables clicks 100 ms later. Taps within that window are ignored.
     */
    private fun onPaymentRowClick(paymentOption: RentalPaymentOption.UrlOption, view: View?) {
        setClickable(false)
        getContext().openCustomTab(
            paymentOption.url.resolve(getContext()),
            CloseIconType.X
        )
        postDelayed(
            Runnable {
                this.setClickable(
                    true
                )
            },
            100L
        )
    }

    /**
     * Starts SubscriptionActivity on the SubscriptionDetails screen for this subscription's id,
     * using the tapped view's context.
     */
    private fun onSubscriptionRowClick(subscriptionOption: RentalPaymentOption.Subscription, view: View) {
        SubscriptionActivity.Companion.start(
            view.getContext(),
            SubscriptionActivity.Screen.SubscriptionDetails(subscriptionOption.subscription.id, false)
        )
    }
}
