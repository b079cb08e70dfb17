/*
 * Models subscription offers as a sealed hierarchy of parcelable data classes, so any case can
 * travel in a Bundle or Intent. Common and Restricted implement Public and carry auto-renewal and
 * an optional payment plan, while Current and Next carry a private flag and dates instead. Because
 * every case is declared inside Subscription, a when over it can be exhaustive.
 */
package com.quavedor.data.subscription.model

import android.os.Parcelable
import com.quavedor.common.model.Money
import com.quavedor.data.configuration.model.BenefitCardType
import kotlinx.parcelize.Parcelize
import org.threeten.bp.ZonedDateTime

sealed interface Subscription : Parcelable {

    val id: String
    val title: String
    val tagline: String?
    val description: String?
    val durationLabel: String?
    val price: Money?
    val order: Int

    /**
     * Only Common and Restricted implement this, so checking for Public is how code reaches
     * autoRenew and paymentPlan.
     */
    sealed interface Public : Subscription {

        val autoRenew: Boolean
        val paymentPlan: PaymentPlan?

        @Parcelize
        data class PaymentPlan(
            val durationLabel: String,
            val price: Money?,
            val title: String,
        ) : Parcelable
    }

    /**
     * fallbackId is not part of the Subscription interface, so reading it needs the concrete case;
     * the same holds for Current, Restricted and Next.
     */
    @Parcelize
    data class Common(
        override val id: String,
        override val title: String,
        override val tagline: String?,
        override val description: String?,
        override val durationLabel: String?,
        override val price: Money?,

        val fallbackId: String?,
        override val order: Int,

        override val autoRenew: Boolean,
        override val paymentPlan: Public.PaymentPlan?,
    ) : Public

    /**
     * Both endsAt and renewsAt may be null, so callers must handle a current subscription that has
     * neither date.
     */
    @Parcelize
    data class Current(
        override val id: String,
        override val title: String,
        override val tagline: String?,
        override val description: String?,
        override val durationLabel: String?,
        override val price: Money?,

        val fallbackId: String?,
        override val order: Int,

        val private: Boolean,
        val cancelable: Boolean,
        val endsAt: ZonedDateTime?,
        val renewsAt: ZonedDateTime?,
    ) : Subscription

    /**
     * Has the same fields as Common, plus requirements.
     */
    @Parcelize
    data class Restricted(
        override val id: String,
        override val title: String,
        override val tagline: String?,
        override val description: String?,
        override val durationLabel: String?,
        override val price: Money?,

        val fallbackId: String?,
        override val order: Int,

        override val autoRenew: Boolean,
        override val paymentPlan: Public.PaymentPlan?,

        val requirements: Requirements,
    ) : Public {

        /**
         * A null belsaNix set is distinct from an empty one; callers must not treat the two as
         * the same requirement.
         */
        @Parcelize
        data class Requirements(
            val belsaNix: Set<BenefitCardType>?,
        ) : Parcelable
    }

    /**
     * Unlike Current's dates, startsAt is non-null, so every Next value has a start time.
     */
    @Parcelize
    data class Next(
        override val id: String,
        override val title: String,
        override val tagline: String?,
        override val description: String?,
        override val durationLabel: String?,
        override val price: Money?,

        val fallbackId: String?,
        override val order: Int,

        val private: Boolean,
        val startsAt: ZonedDateTime,
    ) : Subscription
}
