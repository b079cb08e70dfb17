package subscriptionlist

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.z_2
import com.quavedor.data.subscription.model.Subscription
import extensions.unwrapOptionalObservable
import ru.a_2
import app.subscription.SubscriptionRepository

class SubscriptionViewModel(
	subscriptionController: SubscriptionRepository
) : ViewModel() {

	val subscriptions: LiveData<List<SubscriptionItem<Subscription>>> =
		z_2.a(
			subscriptionController.subscriptionsList
				.unwrapOptionalObservable()
				.u0 { subscriptions -> subscriptions.sortedBy { it.order } }
				.u0 { sortedList -> sortedList.map { SubscriptionItem(it, false) } }
				.t1(a_2.LATEST)
		)
}
