package com.quavedor.subscription.details

import android.os.Parcelable
import com.quavedor.data.subscription.model.Subscription
import kotlinx.parcelize.Parcelize

/**
 * A subscription together with the choice of whether to try a payment plan
 *
 * @property subscription The selected subscription
 * @property tryUsingPaymentPlan Whether a payment plan should be tried
 */
@Parcelize
data class SubscriptionWithPaymentPlanSelection(
    val subscription: Subscription.Public,
    val tryUsingPaymentPlan: Boolean,
) : Parcelable
