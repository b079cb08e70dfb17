/*
 * Binds one NameValueItem into a pricing row: a name with an optional leading icon, a value, and a
 * description row that is shown only when there is text for it.
 */
package app.tripdetail

import android.view.View
import androidx.annotation.StringRes
import app.binding2.PricingItemBinding
import app.di.StringResources
import recycler.BaseViewHolder

/**
 * Draws [NameValueItem]s into [PricingItemBinding]
 * @param binding [PricingItemBinding] to draw into
 * @param defaultTitleRes a [StringRes] to use in place of [NameValueItem.name]
 *  if [NameValueItem.name]`.`[resolve][MessageConstructable.resolve]`()` returns an empty string
 */
class NameValueViewHolder(private val binding: PricingItemBinding, @StringRes private val defaultTitleRes: Int = StringResources.trip_details__cell_title__other_discounts) :
	BaseViewHolder<NameValueItem>(binding.root) {

	override fun bind(item: NameValueItem) = with(binding) {
		discountNameText.apply {
			text = item.name.resolve(itemView.context)
				.takeIf { it.isNotEmpty() } ?: itemView.context.getString(defaultTitleRes)
			// Zero means no drawable for that side; the icon goes on the left in left-to-right
			// layout and on the right otherwise, so it always sits at the start of the name.
			val iconStart = item.icon ?: 0
			val iconEnd = 0
			setCompoundDrawablesWithIntrinsicBounds(
				if (layoutDirection == View.LAYOUT_DIRECTION_LTR) iconStart else iconEnd,
				0,
				if (layoutDirection == View.LAYOUT_DIRECTION_LTR) iconEnd else iconStart,
				0
			)
			typeface = item.typeface
		}
		discountText.text = item.value?.resolve(itemView.context)
		// Null or blank descriptions hide the row; both branches set visibility because a recycled
		// holder keeps the previous item's state.
		val description = item.description?.resolve(itemView.context)?.takeIf { it.isNotBlank() }
		if (description == null) {
			discountDescription.visibility = View.GONE
		} else {
			discountDescription.text = description
			discountDescription.visibility = View.VISIBLE
		}
	}
}
