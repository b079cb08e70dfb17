/*
 * Creates the subscription API from Retrofit and reads the subscription id from the args of a
 * SubscriptionDetailsFragment.
 */
package app.subscription.injection

import com.quavedor.subscription.details.SubscriptionDetailsFragment
import retrofit2.Retrofit

object SubscriptionApiFactory {
    fun createSubscriptionApi(retrofit: Retrofit): SubscriptionApi = retrofit.create(
        SubscriptionApi::class.java
    )

    fun getSubscriptionId(subscriptionDetailsFragment: SubscriptionDetailsFragment): String =
        subscriptionDetailsFragment.args.subscriptionId
}
