package app.tripdetail

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding2.PricingItemBinding
import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty

/**
 * Recycler view adapter for [NameValueItem]
 */
class NameValueAdapter : RecyclerView.Adapter<NameValueViewHolder>() {

	/**
	 * Every assignment of a new list redraws the whole list.
	 */
	var items: List<NameValueItem> by ItemsDelegate(emptyList(), this)

	override fun onBindViewHolder(holder: NameValueViewHolder, position: Int) {
		holder.bind(items[position])
	}

	override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): NameValueViewHolder {
		val binding = PricingItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
		return NameValueViewHolder(binding)
	}

	override fun getItemCount() = items.size

	/**
	 * Call `notifyDataSetChanged` on [NameValueAdapter] each time `value` is written to.
	 *
	 * @param startingItems value used the first time before [value] is set and [adapter] initialized.
	 * @param adapter connected [NameValueAdapter].
	 */
	private class ItemsDelegate(startingItems: List<NameValueItem>, val adapter: NameValueAdapter) :
		ObservableProperty<List<NameValueItem>>(startingItems) {

		/**
		 * Called after each write, even when the new list equals the old one.
		 */
		override fun afterChange(property: KProperty<*>, oldValue: List<NameValueItem>, newValue: List<NameValueItem>) {
			// Without finer change information, every row is rebound.
			adapter.notifyDataSetChanged()
		}
	}
}
