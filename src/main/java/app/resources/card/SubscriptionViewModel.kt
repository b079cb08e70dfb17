/*
 * Exposes the subscriptions of one benefit card type as LiveData. Each SubscriptionSetup from the
 * repository becomes a list of items sorted by order, and only the latest list is kept when the
 * observer lags.
 */
package app.resources.card

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.toLiveData
import com.quavedor.data.configuration.model.BenefitCardType
import com.quavedor.data.subscription.model.Subscription
import app.subscription.SubscriptionRepository
import app.subscription.SubscriptionSetup
import io.reactivex.BackpressureStrategy
import subscriptionlist.SubscriptionItem

class SubscriptionViewModel(
    cardType: BenefitCardType,
    subscriptionController: SubscriptionRepository
) : ViewModel() {

    val subscriptions: LiveData<List<SubscriptionItem<Subscription>>> = subscriptionController
        .observeBenefitCardState(cardType)
        .map(SubscriptionListMapper)
        .map(RestrictionSorter)
        .toFlowable(BackpressureStrategy.LATEST)
        .toLiveData()

    private object SubscriptionListMapper : (SubscriptionSetup) -> List<SubscriptionItem<Subscription>> {
        override fun invoke(subsSetup: SubscriptionSetup) = subsSetup.campaignSubscriptions.map {
            // Locking is all or nothing: when isCampaignReceived is false, every item gets
            // showAsLocked = true.
            SubscriptionItem(it, showAsLocked = !subsSetup.isCampaignReceived)
        }
    }

    private object RestrictionSorter :
        (List<SubscriptionItem<Subscription>>) -> List<SubscriptionItem<Subscription>> {
        override fun invoke(restrictedList: List<SubscriptionItem<Subscription>>) =
            restrictedList.sortedWith(compareBy { it.subscription.order })
    }
}
