/*
 * Models the one payment choice offered for a rental: a subscription, a fallback saved payment
 * method, a private fleet, a URL-based purchase, or nothing available. Each choice is a subclass
 * of this sealed class, so a `when` over it can be exhaustive. The subclasses hand-write equals,
 * hashCode and toString over all their properties. This gives them value semantics, so stream
 * operators such as distinctUntilChanged can drop repeated, equal options.
 */
package app.map.contracts

import com.quavedor.common.MessageConstructable
import com.quavedor.data.payment.model.UserPaymentMethod
import subscription.SubscriptionSimplified

sealed class RentalPaymentOption {

    class Subscription(
        val subscription: SubscriptionSimplified,
        val pricingDescription: String?) : RentalPaymentOption() {


        /**
         * Combines the fields in the same order that equals compares them, with 31 as the
         * multiplier and 0 for a null pricingDescription, so equal objects hash equal.
         */
        override fun hashCode(): Int {
            var result = subscription.hashCode()
            result = 31 * result + (pricingDescription?.hashCode() ?: 0)
            return result
        }

        /**
         * Equal only to another Subscription whose subscription and pricingDescription are both
         * equal. Two options with the same subscription differ if one description is null and the
         * other is present.
         */
        override fun equals(other: Any?): Boolean =
            if( this===other){ true } else if( other !is Subscription) { false }
            else if( subscription != other.subscription ) { false }
            else if( pricingDescription != other.pricingDescription ) { false }
            else  true

        override fun toString(): String =
            "Subscription(subscription=$subscription, pricingDescription=$pricingDescription)"
    }

    class Backup(
        val paymentMethod: UserPaymentMethod, val pricingDescription: String?) : RentalPaymentOption() {

        override fun hashCode(): Int {
            var result = paymentMethod.hashCode()
            result = 31 * result + (pricingDescription?.hashCode() ?: 0)
            return result
        }

        /**
         * The type must match exactly, so a Backup never equals a Subscription, even when both
         * have the same pricingDescription.
         */
        override fun equals(other: Any?): Boolean =
                if( this===other){ true } else if( other !is Backup) { false }
                else if( paymentMethod != other.paymentMethod ) { false }
                else if( pricingDescription != other.pricingDescription ) { false }
                else  true

        override fun toString(): String =
            "Backup(paymentMethod=$paymentMethod, pricingDescription=$pricingDescription)"
    }

    class PrivateFleetOption(val name: String) : RentalPaymentOption() {

        /**
         * Just the name's hash, which matches equals because equals compares only the name.
         */
        override fun hashCode(): Int {
            var result = name.hashCode()
            return result
        }

        override fun equals(other: Any?): Boolean =
            when {
                this === other -> true
                other !is PrivateFleetOption -> false
                name != other.name -> false
                else -> true
            }

        override fun toString(): String = "PrivateFleet(name=$name)"
    }

    class UrlOption(
        val url: MessageConstructable,
        val paymentMethod: UserPaymentMethod?,
        val pricingDescription:String?) : RentalPaymentOption() {

        /**
         * Each null field adds 0 before the next multiply. For example, with paymentMethod and
         * pricingDescription both null the result is 31*31*url.hashCode().
         */
        override fun hashCode(): Int {
            var result = url.hashCode()
            result = 31 * result + (paymentMethod?.hashCode() ?: 0)
            result = 31 * result + (pricingDescription?.hashCode() ?: 0)
            return result
        }

        override fun equals(other: Any?): Boolean =
            when {
                this === other -> true
                other !is UrlOption -> false
                url != other.url -> false
                paymentMethod != other.paymentMethod -> false
                pricingDescription != other.pricingDescription -> false
                else -> true
            }

        override fun toString(): String =
            "Url(url=$url, paymentMethod=$paymentMethod, pricingDescription=$pricingDescription)"
    }

    /**
     * The private constructor and the UNAVAILABLE companion value mean callers share one instance.
     */
    class Unavailable private constructor() : RentalPaymentOption() {

       companion object{
           val UNAVAILABLE = Unavailable()
       }

        /**
         * One fixed hash for every instance keeps hashCode consistent with equals, which treats
         * any Unavailable as equal.
         */
        override fun hashCode(): Int = -797792762

        override fun equals(other: Any?): Boolean = other is Unavailable

        override fun toString(): String = "Unavailable"
    }
}
