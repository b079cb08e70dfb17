/*
 * Turns a trip's optional pricing data into the ordered rows of the trip detail list: pricing or
 * subscription, tariff, fleet or billed duration, base price, one row per discount, then a bold
 * total. Each row appears only when its input is non-null, so every argument may be null and the
 * result can be empty. Discounts are mapped separately into titled rows with negated amounts.
 */
package app.tripdetail

import android.content.Context
import android.graphics.Typeface
import app.di.DrawableIds
import app.di.StringResources
import app.format.DurationFormats
import discounts.Discount
import discounts.Discount.IncentiveDiscount.IncentiveType
import org.threeten.bp.Duration
import com.quavedor.common.MessageConstructable
import com.quavedor.common.MessageConstructable.StringValue
import com.quavedor.common.model.Money

/**
 * Factory with `buildItems` method as factory method pattern.
 */
object TripDetailItemsFactory {

	/**
	 * Build a `List` of [NameValueItem] from given parameters.
	 *
	 * @param pricePerMinute Price per minute to include.
	 * @param billedDuration Billed Duration to include.
	 * @param privateFleetName Name of the private fleet to include.
	 * @param duration Duration to include.
	 * @param basePrice Base price to include.
	 * @param discounts Discounts to include
	 * @param total Total price to include.
	 * @param subscriptionName Name of subscription.
	 *
	 * @return a [List] of [NameValueItem]s which describe given parameters along with some strings.
	 */
	fun buildItems(
		context: Context,
		pricePerMinute: Money?,
		billedDuration: Duration?,
		privateFleetName: String?,
		duration: Duration?,
		basePrice: Money?,
		discounts: List<Discount>?,
		total: Money?,
		subscriptionName: String?,
		pricingText: String?
	): List<NameValueItem> {
		val priceItems = mutableListOf<NameValueItem>()
		// Pricing
		if (pricingText != null || subscriptionName != null) {
			// The subscription title wins whenever a subscription name is given; e.g. pricingText
			// set and subscriptionName null gives a pricing row with the text as description and
			// no value.
			val title =
				if (subscriptionName == null) MessageConstructable.Res(StringResources.trip_details__cell_title__pricing) else
					MessageConstructable.Res(StringResources.trip_details__cell_title__subscription)
			val description =
				if (pricingText != null) StringValue(pricingText) else null
			val value =
				if (subscriptionName != null) StringValue(subscriptionName) else null
			priceItems.add(
				NameValueItem(
					name = title,
					description = description,
					value = value
				)
			)
		}
		// Tariff
		if (pricePerMinute != null) {
			// The value formats the per-minute price string with the price's description as its
			// argument.
			priceItems.add(
				NameValueItem(
					MessageConstructable.Res(StringResources.trip_details__cell_title__tariff),
					value = MessageConstructable.ResWithArgs(
						StringResources.price__per_minute,
						pricePerMinute.description
					)
				)
			)
		}
		// Durations
		if (privateFleetName != null) {
			// With a private fleet, the fleet row carries an icon and caption but no value, and
			// billedDuration is not shown at all.
			priceItems += NameValueItem(
				name = StringValue(privateFleetName),
				description = MessageConstructable.Res(StringResources.vehicle__pricing__private_fleet__caption),
				icon = DrawableIds.ic_fleet_private,
				value = null
			)
			// In this branch the plain duration is shown, not the billed one, and only if present.
			if (duration != null) {
				priceItems += NameValueItem(
					name = MessageConstructable.Res(StringResources.trip_details__cell_title__duration),
					value = StringValue(DurationFormats.defaultPurchaseMode.format(context, duration))
				)
			}
		} else if (billedDuration != null) {
			// Billed duration is used only when there is no private fleet name.
			priceItems.add(
				NameValueItem(
					MessageConstructable.Res(StringResources.trip_details__cell_title__billed_duration),
					value = StringValue(DurationFormats.defaultPurchaseMode.format(context, billedDuration))
				)
			)
		}
		// Costs
		if (basePrice != null) {
			priceItems.add(
				NameValueItem(
					MessageConstructable.Res(StringResources.trip_details__cell_title__base_price),
					value = StringValue(basePrice.description)
				)
			)
		}
		// An empty list adds no rows; the order of the discounts is kept.
		if (discounts != null) {
			val discountItems = mapDiscounts(discounts)
			priceItems += discountItems
		}
		// Total
		if (total != null) {
			// Total is the only row given a bold typeface.
			priceItems.add(
				NameValueItem(
					MessageConstructable.Res(StringResources.trip_details__cell_title__total),
					value = StringValue(total.description),
					typeface = Typeface.DEFAULT_BOLD
				)
			)
		}
		return priceItems
	}

	/**
	 * Builds one row per discount in input order; the amount is negated so a discount reads as a
	 * deduction, e.g. an amount of 2 is shown using the description of -2.
	 */
	private fun mapDiscounts(discounts: List<Discount>): List<NameValueItem> {
		val discountItems = ArrayList<NameValueItem>(discounts.size)
		for (discount in discounts) {
			val discountItem = NameValueItem(
				titleOf(discount),
				description = discountDescriptionOf(discount),
				value = StringValue(discount.amount.negate().description)
			)
			discountItems.add(discountItem)
		}
		return discountItems
	}

	/**
	 * The when has no else branch, so a new Discount subtype or IncentiveType needs its own title
	 * here; custom discounts use their own title text.
	 */
	private fun titleOf(discount: Discount): MessageConstructable = when (discount) {
		is Discount.CreditDiscount -> MessageConstructable.Res(StringResources.trip_details__cell_title__credit)
		is Discount.IncentiveDiscount -> when (discount.type) {
			IncentiveType.IDLE_VEHICLE -> MessageConstructable.Res(StringResources.trip_details__cell_title__incentive_discount__idle_vehicle)
			IncentiveType.ZONE -> MessageConstructable.Res(StringResources.trip_details__cell_title__incentive_discount__zone)
			IncentiveType.HUB -> MessageConstructable.Res(StringResources.trip_details__cell_title__incentive_discount__hub)
		}
		is Discount.OtherDiscount -> MessageConstructable.Res(StringResources.trip_details__cell_title__other_discounts)
		is Discount.CustomDiscount -> StringValue(discount.title)
	}

	/**
	 * Only custom discounts supply a description; a null one stays null, so the view holder hides
	 * the description row.
	 */
	private fun discountDescriptionOf(discount: Discount): StringValue? {
		val description = when (discount) {
			is Discount.CreditDiscount, is Discount.IncentiveDiscount, is Discount.OtherDiscount -> {
				// These discount types carry no description of their own.
				null
			}
			is Discount.CustomDiscount -> discount.description
		}
		return description?.let { StringValue(it) }
	}
}
