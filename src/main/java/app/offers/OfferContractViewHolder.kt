/*
 * Renders one offer contract as a card. bind picks the pill text and colors and the timer mode
 * from the contract's status (active, ended or upcoming), then bindBenefits shows or hides the
 * benefit labels. When a countdown invokes its callback, updateRemainingTime works out the status
 * again and rebinds the whole card. The click listener set in init reads the lateinit
 * offerContract, so bind must run before any click or countdown callback. The pill background is a
 * card shape created once in init, and setStatusColors recolors it on every bind.
 */
package app.offers

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
import android.view.View
import android.widget.TextView
import app.binding.OfferContractCardBinding
import app.di.offers.Strings
import app.extensions.TextBinding
import app.extensions.compositeColors
import app.extensions.dp
import app.extensions.formatPercentFloor
import app.extensions.getThemeColor
import app.res.anim.R
import app.resources2.AttrRes
import app.resources2.ColorRes
import com.quavedor.common.model.Money
import com.quavedor.data.offer.contract.OfferContract
import com.google.android.material.shape.MaterialShapeDrawable
import duration.format.DurationFormatter
import jf.createCardShape
import jf.createFilledShape
import recycler.BaseViewHolder
import org.threeten.bp.Clock
import org.threeten.bp.Duration
import org.threeten.bp.ZonedDateTime

/**
 * expirationThreshold is the remaining time at or below which an active contract's timer switches
 * to the warning style.
 */
class OfferContractViewHolder(
    binding: OfferContractCardBinding,
    durationFormatter: DurationFormatter,
    expiredDurationFormatter: DurationFormatter,
    expirationThreshold: Duration,
    offerContractClickListener: (OfferContract) -> Unit,
) : BaseViewHolder<OfferContract>(binding.root) {
    private val binding: OfferContractCardBinding

    private val durationFormatter: DurationFormatter

    private val expiredDurationFormatter: DurationFormatter

    private val expirationThreshold: Duration

    private val offerContractClickListener: (offerContract: OfferContract) -> Unit

    /**
     * Set at the start of every bind. The click listener and updateRemainingTime both read it, so
     * they always act on the most recently bound item; reading it before the first bind throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var offerContract: OfferContract

    init {
        this.binding = binding
        this.durationFormatter = durationFormatter
        this.expiredDurationFormatter = expiredDurationFormatter
        this.expirationThreshold = expirationThreshold
        this.offerContractClickListener = offerContractClickListener

        // The lambda reads the field at click time rather than capturing an item, so a reused
        // holder reports whatever contract it currently shows.
        binding.card.setOnClickListener(
            View.OnClickListener { offerContractClickListener.invoke(offerContract) },
        )
        // setStatusColors fills this background only when it is a MaterialShapeDrawable, so
        // replacing it with another drawable type would stop the pill from being tinted.
        binding.statusTextView.setBackground(createCardShape())
    }

    override fun bind(item: OfferContract) {
        offerContract = item
        // Stays null except in the active warning branch. It is then handed to bindBenefits, which
        // otherwise falls back to the primary color for the timer text.
        var timerWarningColor: ColorStateList? = null
        val context: Context = itemView.getContext()
        // Stops any countdown left from the previous bind before this bind may start a new one,
        // because rebinding happens both on reuse and from updateRemainingTime.
        binding.timeLeftOfferTimer.cancelTimer()
        binding.offerListingLayout.bindItem(item.offer, 40.dp)
        val status: OfferContract.Status = item.status
        if (status is OfferContract.Status.Active) {
            setStatusColors(R.attr.colorOnPrimary, R.attr.colorPrimary)
            binding.statusTextView.setText(Strings.offer_contracts__card__pill__active)
            val until: ZonedDateTime? = status.until
            // Null only when the active contract has no end time. If until has already passed,
            // Duration.between returns a negative value, which then counts as within the
            // threshold.
            val duration: Duration? =
                if (until != null) {
                    Duration.between(ZonedDateTime.now(), until)
                } else {
                    null
                }
            if (duration == null) {
                binding.timeLeftOfferTimer
                    .setText(Strings.offer_contracts__card__bottom_title__never_expires)
                val textColor = context.getThemeColor(R.attr.colorOnSurface)
                val iconColor =
                    context.getColorStateList(ColorRes.color_primary_70)
                setTimerStyle(textColor, null, iconColor)
            } else {
                // True only when the remaining time is strictly greater than the threshold. With a
                // one hour threshold, two hours left gives the normal colors, while exactly one
                // hour or less gives warning colors and a filled background.
                val hasTimeLeft =
                    expirationThreshold.compareTo(duration) < 0
                if (hasTimeLeft) {
                    val textColor = context.getThemeColor(R.attr.colorOnSurface)
                    val iconColor =
                        context.getColorStateList(ColorRes.color_primary_70)
                    setTimerStyle(textColor, null, iconColor)
                } else {
                    val themeColor =
                        context.getThemeColor(AttrRes.colorOnWarning)
                    val filledShape =
                        createFilledShape(context.getThemeColor(AttrRes.colorWarning))
                    val valueOf = ColorStateList.valueOf(themeColor)
                    timerWarningColor = valueOf
                    setTimerStyle(themeColor, filledShape, valueOf)
                }
                // A countdown starts in both the normal and the warning case; only the styling set
                // above differs.
                binding.timeLeftOfferTimer.startCountdown(
                    duration,
                    durationFormatter,
                    System.currentTimeMillis(),
                    Strings.offer_contracts__card__bottom_title__expiring,
                    { updateRemainingTime() },
                )
            }
        } else if (status is OfferContract.Status.Ended) {
            // The ended time takes priority over until: with both set, the card reads "ended";
            // with only until set, it reads "expired"; with neither, it shows never-expires text
            // under an "ended" pill.
            val until: ZonedDateTime? = status.ended
            val until2: ZonedDateTime? = status.until
            // The same muted colorOnSurface value computed with compositeColors(179) is applied
            // again by bindBenefits for ended contracts.
            val themeColor2 =
                context.getThemeColor(R.attr.colorOnSurface).compositeColors(
                    179,
                )
            val valueOf =
                ColorStateList.valueOf(themeColor2)
            setTimerStyle(themeColor2, null, valueOf)
            setStatusColors(AttrRes.colorOnNotice, AttrRes.colorNotice)
            if (until != null) {
                // Elapsed time since the end, for example 10 minutes for a contract that ended 10
                // minutes ago. It is passed to startCountdownFrom along with the formatter for
                // expired times, and no update callback is given.
                val duration2 = Duration.between(until, ZonedDateTime.now())
                binding.timeLeftOfferTimer.startCountdownFrom(
                    duration2,
                    expiredDurationFormatter,
                    System.currentTimeMillis(),
                    Strings.offer_contracts__card__bottom_title__ended,
                )
                binding.statusTextView.setText(Strings.offer_contracts__card__pill__ended)
            } else if (until2 != null) {
                val duration3 = Duration.between(until2, ZonedDateTime.now())
                binding.timeLeftOfferTimer.startCountdownFrom(
                    duration3,
                    expiredDurationFormatter,
                    System.currentTimeMillis(),
                    Strings.offer_contracts__card__bottom_title__expired,
                )
                binding.statusTextView.setText(Strings.offer_contracts__card__pill__expired)
            } else {
                binding.timeLeftOfferTimer
                    .setText(Strings.offer_contracts__card__bottom_title__never_expires)
                binding.statusTextView.setText(Strings.offer_contracts__card__pill__ended)
            }
        } else if (status is OfferContract.Status.Upcoming) {
            val textColor = context.getThemeColor(R.attr.colorOnSurface)
            val iconColor =
                context.getColorStateList(ColorRes.color_primary_70)
            setTimerStyle(textColor, null, iconColor)
            setStatusColors(R.attr.colorOnSecondary, R.attr.colorSecondary)
            binding.statusTextView.setText(Strings.offer_contracts__card__pill__future)
            // Time from now until the contract starts, formatted with the same formatter used for
            // active contracts.
            val duration5 = Duration.between(ZonedDateTime.now(), status.from)
            binding.timeLeftOfferTimer.startCountdown(
                duration5,
                durationFormatter,
                System.currentTimeMillis(),
                Strings.offer_contracts__card__bottom_title__starts_in,
                { updateRemainingTime() },
            )
        }
        // Runs after the status branch because it needs timerWarningColor, and it sets the timer
        // text color again after setTimerStyle.
        bindBenefits(item, timerWarningColor)
    }

    /**
     * For an ended contract, hides all three benefit labels and mutes the timer text. For any
     * other status, it shows the free-unlock label from the offer flag, the remaining-benefit
     * label when a Money description exists, and the discount label only for a positive rate.
     */
    private fun bindBenefits(offerContract: OfferContract, timerWarningColor: ColorStateList?) {
        val context: Context = binding.root.getContext()
        val isEnded = offerContract.status is OfferContract.Status.Ended
        if (isEnded) {
            val compositeColors =
                context.getThemeColor(R.attr.colorOnSurface).compositeColors(
                    179,
                )
            TextBinding.setTimerTextColor(
                binding.timeLeftOfferTimer,
                ColorStateList.valueOf(compositeColors),
            )
            binding.freeUnlockText.setVisibility(View.GONE)
            binding.remainingMonetaryBenefitText.setVisibility(View.GONE)
            binding.discountRateText.setVisibility(View.GONE)
        } else {
            // Without a warning color, the timer text uses the same primary color as the timer
            // icon in the non-warning branches.
            val colorStateList =
                timerWarningColor ?: context.getColorStateList(ColorRes.color_primary_70)
            TextBinding.setTimerTextColor(binding.timeLeftOfferTimer, colorStateList)
            val freeUnlock: View = binding.freeUnlockText
            val isFreeUnlock: Boolean = offerContract.offer.freeUnlock
            val visibility =
                if (isFreeUnlock) View.VISIBLE else View.GONE
            freeUnlock.setVisibility(visibility)
            val remainingMonetaryBenefit: Money? =
                offerContract.remainingMonetaryBenefit
            // A null benefit gives a null text, and setTextOrHide then hides the label.
            val description: String? = remainingMonetaryBenefit?.description
            val text: String? =
                if (description != null) {
                    context.getString(
                        Strings.offer_contracts__card__labels__remaining_monetary_benefit,
                        description,
                    )
                } else {
                    null
                }
            TextBinding.setTextOrHide(binding.remainingMonetaryBenefitText, text)
            var string2: String? = null
            // A rate of zero or less counts as absent, so 0 hides the label, while a positive rate
            // is shown through formatPercentFloor.
            var discountRate = offerContract.offer.discountRate
            if (discountRate != null) {
                if (!(discountRate.toDouble() > 0.0)) {
                    discountRate = null
                }
                if (discountRate != null) {
                    string2 = discountRate.formatPercentFloor()
                }
            }
            TextBinding.setTextOrHide(binding.discountRateText, string2)
        }
    }

    /**
     * Both arguments are theme attribute ids, not color values; each is resolved against the
     * view's theme. The text color is always set, but the fill is set only when the background is
     * a MaterialShapeDrawable.
     */
    private fun setStatusColors(
        textColor: Int,
        backgroundColor: Int,
    ) {
        val statusTextView: TextView = binding.statusTextView
        val shapeDrawable: Drawable? = statusTextView.getBackground()
        if (shapeDrawable != null) {
            val materialShapeDrawable: MaterialShapeDrawable? =
                shapeDrawable as? MaterialShapeDrawable
            if (materialShapeDrawable != null) {
                val context: Context = statusTextView.getContext()
                val themeColor: Int = context.getThemeColor(backgroundColor)
                val valueOf: ColorStateList = ColorStateList.valueOf(themeColor)
                materialShapeDrawable.setFillColor(valueOf)
            }
        }
        val context: Context = statusTextView.getContext()
        val timerColor: Int = context.getThemeColor(textColor)
        statusTextView.setTextColor(timerColor)
    }

    /**
     * textColor is a resolved color value. The background is replaced on every call, so passing
     * null removes a previous warning fill. Padding is changed only when a background is given.
     */
    private fun setTimerStyle(
        textColor: Int,
        bgdrawable: Drawable?,
        iconColor: ColorStateList,
    ) {
        binding.timeLeftOfferTimer.setTextColor(textColor)
        binding.timeLeftOfferTimer.setSupportCompoundDrawablesTintList(iconColor)
        binding.timeLeftOfferTimer.setBackground(bgdrawable)
        val hasBackground = bgdrawable != null
        if (hasBackground) {
            binding.timeLeftOfferTimer.setPadding(dp(2), dp(2), dp(6), dp(2))
        }
    }

    /**
     * Gives updateStatus a time one second ahead of the system clock, then calls bind. bind
     * cancels the running timer and restyles the card for the status it gets back.
     */
    private fun updateRemainingTime() {
        val contract: OfferContract = offerContract
        val now: ZonedDateTime =
            ZonedDateTime.now(Clock.offset(Clock.systemDefaultZone(), Duration.ofSeconds(1L)))
        val updatedContract: OfferContract = contract.updateStatus(now)
        bind(updatedContract)
    }
}
