/*
 * Retrofit declarations for changing, starting and cancelling subscriptions. Each call is sent as
 * a form-encoded POST that returns a single result.
 */
package app.subscription.injection

import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST
import com.quavedor.payments.PaymentIntent
import com.quavedor.subscription.details.SubscriptionChangeResult
import io.reactivex.Single

interface SubscriptionApi {

    @POST("v3/subscription_contract")
    @FormUrlEncoded
    fun submitSubscriptionChange(
        @Field("subscription_id") subscriptionId: String
    ): Single<SubscriptionChangeResult>

    /**
     * Uses the same path as submitSubscriptionChange but also sends use_payment_plan, written as
     * true or false, and expects a PaymentIntent instead.
     */
    @POST("v3/subscription_contract")
    @FormUrlEncoded
    fun createSubscriptionContract(
        @Field("subscription_id") subscriptionId: String,
        @Field("use_payment_plan") usePaymentPlan: Boolean
    ): Single<PaymentIntent>

    /**
     * Unlike the other two calls, cancellation goes to a v2 path.
     */
    @POST("v2/subscription_contract/cancellation")
    @FormUrlEncoded
    fun cancelSubscription(
        @Field("subscription_id") subscriptionId: String
    ): Single<SubscriptionChangeResult>
}
