/*
 * Row view holder for a publicly offered subscription: it fills the shared info block and reports
 * the bound item on click, with no date line.
 */
package app.subscription2

import android.view.View
import app.ui.subscription.SubscriptionItemBinding
import com.quavedor.data.subscription.model.Subscription
import recycler.BaseViewHolder
import subscriptionlist.SubscriptionClickListener
import subscriptionlist.SubscriptionItem

class PublicSubscriptionViewHolder(
    private val binding: SubscriptionItemBinding,
    private val subscriptionClickListener: SubscriptionClickListener<Subscription.Public>
) : BaseViewHolder<SubscriptionItem<Subscription.Public>>(binding.root) {

    private lateinit var subscriptionItem: SubscriptionItem<Subscription.Public>

    init {
        itemView.setOnClickListener(this::onItemClick)
    }

    private fun onItemClick(view: View) {
        subscriptionClickListener.onSubscriptionClick(subscriptionItem)
    }

    /**
     * The parameter shadows the field, so the explicit this is needed to store it for onItemClick.
     */
    override fun bind(subscriptionItem: SubscriptionItem<Subscription.Public>) {
        this.subscriptionItem = subscriptionItem
        binding.subscriptionInfo.bindSubscription(subscriptionItem.subscription, subscriptionItem.showAsLocked)
    }
}
