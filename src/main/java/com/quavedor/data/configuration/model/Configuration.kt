/*
 * Holds the remote configuration that Gson builds from JSON: rental systems, vehicle models keyed
 * by integer id, referral credits, registration steps, app variables, subscriptions, reservation
 * period, payment methods and benefit card kinds. The reservation period is read through a custom
 * Duration type adapter, and the nullable fields cover values the payload may leave out.
 */
package com.quavedor.data.configuration.model

import com.quavedor.data.common.gsontypeadapters.DurationSecondsTypeAdapter
import com.quavedor.data.registration.model.RegistrationStepEnum
import com.quavedor.data.subscription.model.Subscription
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import org.threeten.bp.Duration

data class Configuration(
    val systems: List<RentalSystem>,
    val vehicleModels: Map<Int, VehicleModel>,
    @SerializedName("refer_a_friend")
    val referralCredits: ReferralCredits?,
    val registrationSteps: List<RegistrationStepEnum>,
    val appVariables: RemoteAppVariables?,
    val publicSubscriptions: List<Subscription.Common>?,
    val restrictedSubscriptions: List<Subscription.Restricted>?,
    @JsonAdapter(DurationSecondsTypeAdapter::class)
    val reservationPeriod: Duration?,
    val paymentMethods: Set<PaymentMethod2>?,
    val belsaNix: Set<BenefitCardType>?,
) {
    /**
     * Payment providers, each read by Gson from the snake_case string on its constant.
     */
    enum class PaymentMethod2 {
        @SerializedName("stripe_credit_card")
        STRIPE_CREDIT_CARD,

        @SerializedName("xendit_ewallet")
        XENDIT_EWALLET,

        @SerializedName("adyen_credit_card")
        ADYEN_CREDIT_CARD,
    }
}
