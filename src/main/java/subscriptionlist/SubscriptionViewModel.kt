/*
 * Exposes the repository's subscriptions as LiveData, sorted by order and wrapped as items never
 * shown locked.
 */
package subscriptionlist

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.toLiveData
import com.quavedor.data.subscription.model.Subscription
import app.extensions.unwrapOptionalObservable
import io.reactivex.BackpressureStrategy
import app.subscription.SubscriptionRepository

class SubscriptionViewModel(
	subscriptionController: SubscriptionRepository
) : ViewModel() {

	val subscriptions: LiveData<List<SubscriptionItem<Subscription>>> =
		subscriptionController.subscriptionsList
			.unwrapOptionalObservable()
			.map { subscriptions -> subscriptions.sortedBy { it.order } }
			.map { sortedList -> sortedList.map { SubscriptionItem(it, false) } }
			.toFlowable(BackpressureStrategy.LATEST)
			.toLiveData()
}
