package app.subscription.injection

import a00.c_2
import a00.e_2
import a00.o
import com.quavedor.payments.PaymentIntent
import com.quavedor.subscription.details.SubscriptionChangeResult
import ru.x_2

/**
 * Subscription contract endpoints sent as form-encoded POSTs.
 */
interface SubscriptionApi {

    /**
     * Shares its path with createSubscriptionContract but sends no payment plan field.
     */
    @o("v3/subscription_contract")
    @e_2
    fun submitSubscriptionChange(
        @c_2("subscription_id") subscriptionId: String
    ): x_2<SubscriptionChangeResult>

    @o("v3/subscription_contract")
    @e_2
    fun createSubscriptionContract(
        @c_2("subscription_id") subscriptionId: String,
        @c_2("use_payment_plan") usePaymentPlan: Boolean
    ): x_2<PaymentIntent>

    /**
     * Cancellation lives on the v2 path, unlike the v3 contract calls.
     */
    @o("v2/subscription_contract/cancellation")
    @e_2
    fun cancelSubscription(
        @c_2("subscription_id") subscriptionId: String
    ): x_2<SubscriptionChangeResult>
}
