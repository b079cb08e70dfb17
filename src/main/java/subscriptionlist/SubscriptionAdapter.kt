/*
 * Shows subscription items in a RecyclerView, with one row layout per subscription kind.
 * getItemViewType turns the subscription's class into a view type, onCreateViewHolder builds the
 * matching holder, and onBindViewHolder repeats the same check so its casts match the holder it is
 * given. DiffUtil matches rows by subscription id and redraws them when the item differs.
 */
package subscriptionlist

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.quavedor.data.subscription.model.Subscription
import app.ui.subscription.CurrentSubscriptionBinding
import app.ui.subscription.NextSubscriptionItemBinding
import app.ui.subscription.SubscriptionItemBinding
import duration.format.LocalizedDateFormats
import recycler.BaseViewHolder
import app.subscription2.CurrentSubscriptionViewHolder
import app.subscription2.NextSubscriptionViewHolder
import app.subscription2.PublicSubscriptionViewHolder

class SubscriptionAdapter(
	private val subscriptionClickListener: SubscriptionClickListener<Subscription>
) : ListAdapter<SubscriptionItem<out Subscription>, RecyclerView.ViewHolder>(
	object : DiffUtil.ItemCallback<SubscriptionItem<out Subscription>>() {
		override fun areContentsTheSame(
			oldItem: SubscriptionItem<out Subscription>,
			newItem: SubscriptionItem<out Subscription>
		): Boolean {
			// SubscriptionItem equality covers both the subscription and showAsLocked, so a change
			// in the lock flag alone redraws the row.
			return oldItem == newItem
		}

		override fun areItemsTheSame(
			oldItem: SubscriptionItem<out Subscription>,
			newItem: SubscriptionItem<out Subscription>
		): Boolean {
			// Same id means same row, so DiffUtil animates an update instead of a remove and
			// insert.
			return oldItem.subscription.id == newItem.subscription.id
		}
	}
) {

	// Built once per adapter and shared by every Current and Next holder.
	private val dateFormatter = LocalizedDateFormats.shortDate()

	override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<*> {
		return when (viewType) {
			CURRENT_VIEW_HOLDER -> CurrentSubscriptionBinding.inflate(
				LayoutInflater.from(parent.context),
				parent,
				false
			).let { CurrentSubscriptionViewHolder(it, subscriptionClickListener, dateFormatter) }
			NEXT_VIEW_HOLDER -> NextSubscriptionItemBinding.inflate(
				LayoutInflater.from(parent.context),
				parent,
				false
			).let { NextSubscriptionViewHolder(it, subscriptionClickListener, dateFormatter) }
			else -> SubscriptionItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
				.let { PublicSubscriptionViewHolder(it, subscriptionClickListener) }
		}
	}

	override fun getItemViewType(position: Int): Int {
		return when (getItem(position).subscription) {
			is Subscription.Current -> CURRENT_VIEW_HOLDER
			is Subscription.Next -> NEXT_VIEW_HOLDER
			is Subscription.Public -> PUBLIC_VIEW_HOLDER
		}
	}

	// The casts hold only while this when and getItemViewType agree on the mapping from
	// subscription class to holder.
	@Suppress("UNCHECKED_CAST")
	override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
		val item = getItem(position)
		when (item.subscription) {
			is Subscription.Current -> (holder as CurrentSubscriptionViewHolder).bind(item as SubscriptionItem<Subscription.Current>)
			is Subscription.Next -> (holder as NextSubscriptionViewHolder).bind(item as SubscriptionItem<Subscription.Next>)
			is Subscription.Public -> (holder as PublicSubscriptionViewHolder).bind(item as SubscriptionItem<Subscription.Public>)
		}
	}

	companion object {

		private const val CURRENT_VIEW_HOLDER = 0
		private const val NEXT_VIEW_HOLDER = 1
		private const val PUBLIC_VIEW_HOLDER = -1
	}
}
