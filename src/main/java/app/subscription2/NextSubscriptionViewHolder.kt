/*
 * Row view holder for a subscription that starts later: bind stores the item for clicks, fills the
 * shared info block and writes a starts-at line from the formatted startsAt date.
 */
package app.subscription2

import android.view.View
import androidx.core.view.isVisible
import app.subscription.SubscriptionStringIds
import app.ui.subscription.NextSubscriptionItemBinding
import com.quavedor.data.subscription.model.Subscription
import org.threeten.bp.format.DateTimeFormatter
import recycler.BaseViewHolder
import subscriptionlist.SubscriptionClickListener
import subscriptionlist.SubscriptionItem

class NextSubscriptionViewHolder(
    private val binding: NextSubscriptionItemBinding,
    private val subscriptionClickListener: SubscriptionClickListener<Subscription.Next>,
    private val dateFormatter: DateTimeFormatter
) : BaseViewHolder<SubscriptionItem<Subscription.Next>>(binding.root) {

    /**
     * Read by onItemClick, so it must be set by bind before the row can be clicked.
     */
    private lateinit var subscriptionItem: SubscriptionItem<Subscription.Next>

    init {
        itemView.setOnClickListener(this::onItemClick)
    }

    private fun onItemClick(view: View) {
        subscriptionClickListener.onSubscriptionClick(subscriptionItem)
    }

    override fun bind(item: SubscriptionItem<Subscription.Next>) {
        subscriptionItem = item

        binding.subscriptionInfo.bindSubscription(
            subscription = item.subscription,
            showAsLocked = item.showAsLocked
        )

        // startsAt is used without a null check, so the date line is always shown and its
        // visibility is set on each bind.
        binding.startDate.isVisible = true
        binding.startDate.text = itemView.context.getString(
            SubscriptionStringIds.subscriptions__list_view__next__starts_at,
            subscriptionItem.subscription.startsAt.format(dateFormatter)
        )
    }
}
