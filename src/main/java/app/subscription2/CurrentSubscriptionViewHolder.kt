/*
 * Row view holder for the user's current subscription. bind stores the item for click handling,
 * fills the shared info block, and writes one date line. That line is visible when a renewal or an
 * end date exists. When both exist, the renews-at text is written last and wins.
 */
package app.subscription2

import android.view.View
import androidx.core.view.isVisible
import app.subscription.SubscriptionStringIds
import app.ui.subscription.CurrentSubscriptionBinding
import com.quavedor.data.subscription.model.Subscription
import org.threeten.bp.format.DateTimeFormatter
import recycler.BaseViewHolder
import subscriptionlist.SubscriptionClickListener
import subscriptionlist.SubscriptionItem

class CurrentSubscriptionViewHolder(
    private val binding: CurrentSubscriptionBinding,
    private val subscriptionClickListener: SubscriptionClickListener<Subscription.Current>,
    private val dateFormatter: DateTimeFormatter
) : BaseViewHolder<SubscriptionItem<Subscription.Current>>(binding.root) {

    /**
     * Read by the click listener installed in init, so bind must run before any click.
     */
    private lateinit var subscriptionItem: SubscriptionItem<Subscription.Current>

    init {
        itemView.setOnClickListener(this::onItemClick)
    }

    private fun onItemClick(view: View) {
        subscriptionClickListener.onSubscriptionClick(subscriptionItem)
    }

    override fun bind(item: SubscriptionItem<Subscription.Current>) {
        this.subscriptionItem = item

        binding.subsInfo.bindSubscription(item.subscription, item.showAsLocked)

        // Visibility is reset on every bind, so a recycled row without dates hides text left over
        // from an earlier item.
        binding.renewEndDateText.isVisible =
            subscriptionItem.subscription.renewsAt != null || subscriptionItem.subscription.endsAt != null

        // Ends-at text uses the injected formatter and is overwritten below if a renewal date is
        // also present.
        subscriptionItem.subscription.endsAt?.let {
            binding.renewEndDateText.text = itemView.context.getString(
                SubscriptionStringIds.subscriptions__list_view__active__ends_at,
                it.format(dateFormatter)
            )
        }

        subscriptionItem.subscription.renewsAt?.let {
            binding.renewEndDateText.text = itemView.context.getString(
                SubscriptionStringIds.subscriptions__list_view__active__renews_at,
                it.format(dateFormatter)
            )
        }
    }
}
