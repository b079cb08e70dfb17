// Stand-in for the Stripe Android SDK models (not served here): plain values that keep what they
// are given; no model is fetched from Stripe.
package com.stripe.android.model

import androidx.annotation.DrawableRes

/** Card brands; the stand-in has no brand images, so icon is 0 (no image). */
enum class CardBrand(val code: String, val displayName: String, @DrawableRes val icon: Int = 0) {
    AmericanExpress("amex", "American Express"),
    Discover("discover", "Discover"),
    JCB("jcb", "JCB"),
    DinersClub("diners", "Diners Club"),
    Visa("visa", "Visa"),
    MasterCard("mastercard", "Mastercard"),
    UnionPay("unionpay", "UnionPay"),
    Unknown("unknown", "Unknown");

    companion object {
        @JvmStatic
        fun fromCode(code: String?): CardBrand =
            entries.firstOrNull { it.code.equals(code, ignoreCase = true) } ?: Unknown

        /** Matches a brand by its code or display name, e.g. "visa" or "Visa". */
        @JvmStatic
        fun fromBrand(brand: String?): CardBrand =
            entries.firstOrNull { it.code.equals(brand, ignoreCase = true) || it.displayName.equals(brand, ignoreCase = true) }
                ?: Unknown
    }
}

interface StripeIntent {
    val id: String?
    val created: Long
    val isConfirmed: Boolean
    val status: Status?
    val paymentMethod: PaymentMethod?

    enum class Status(val code: String) {
        Canceled("canceled"),
        Processing("processing"),
        RequiresAction("requires_action"),
        RequiresConfirmation("requires_confirmation"),
        RequiresPaymentMethod("requires_payment_method"),
        Succeeded("succeeded"),
        RequiresCapture("requires_capture"),
    }
}

data class PaymentIntent(
    override val id: String?,
    override val created: Long,
    override val status: StripeIntent.Status?,
    override val paymentMethod: PaymentMethod? = null,
    val canceledAt: Long = 0L,
    val cancellationReason: CancellationReason? = null,
    val lastPaymentError: Error? = null,
) : StripeIntent {
    override val isConfirmed: Boolean
        get() = status == StripeIntent.Status.Succeeded || status == StripeIntent.Status.Processing ||
            status == StripeIntent.Status.RequiresCapture

    enum class CancellationReason { Duplicate, Fraudulent, RequestedByCustomer, Abandoned, FailedInvoice, VoidInvoice, Automatic }

    data class Error(val code: String? = null, val message: String? = null)
}

data class SetupIntent(
    override val id: String?,
    override val created: Long,
    override val status: StripeIntent.Status?,
    override val paymentMethod: PaymentMethod? = null,
    val cancellationReason: CancellationReason? = null,
    val lastSetupError: Error? = null,
) : StripeIntent {
    override val isConfirmed: Boolean
        get() = status == StripeIntent.Status.Succeeded || status == StripeIntent.Status.Processing

    enum class CancellationReason { Duplicate, RequestedByCustomer, Abandoned }

    data class Error(val code: String? = null, val message: String? = null)
}

data class PaymentMethod(
    val id: String?,
    val created: Long?,
    val card: Card? = null,
    val billingDetails: BillingDetails? = null,
) {
    data class Card(val brand: CardBrand = CardBrand.Unknown, val last4: String? = null)

    data class BillingDetails(val name: String? = null, val postalCode: String? = null) {
        class Builder {
            private var name: String? = null
            private var postalCode: String? = null
            fun setName(name: String?) = apply { this.name = name }
            internal fun setPostalCode(postalCode: String?) = apply { this.postalCode = postalCode }
            fun build() = BillingDetails(name, postalCode)
        }
    }
}

class PaymentMethodCreateParams private constructor(
    val card: Card,
    val billingDetails: PaymentMethod.BillingDetails?,
) {
    data class Card(
        val number: String,
        val expiryMonth: Int,
        val expiryYear: Int,
        val cvc: String,
    ) {
        /**
         * Only Visa, American Express and Mastercard prefixes are recognised, so a Discover, JCB,
         * Diners Club or UnionPay number gives Unknown in this stub, while the Stripe SDK also
         * detects those brands from the number.
         */
        val brand: CardBrand
            get() = when {
                number.startsWith("4") -> CardBrand.Visa
                number.startsWith("34") || number.startsWith("37") -> CardBrand.AmericanExpress
                number.take(2).toIntOrNull() in 51..55 || number.take(4).toIntOrNull() in 2221..2720 -> CardBrand.MasterCard
                else -> CardBrand.Unknown
            }

        override fun toString() = "Card(${brand.displayName} •••• ${number.takeLast(4)})"
    }

    companion object {
        @JvmStatic
        fun create(card: Card, billingDetails: PaymentMethod.BillingDetails? = null) =
            PaymentMethodCreateParams(card, billingDetails)
    }
}

class ConfirmPaymentIntentParams private constructor(val clientSecret: String) {
    companion object {
        @JvmStatic
        fun create(clientSecret: String) = ConfirmPaymentIntentParams(clientSecret)
    }
}

class ConfirmSetupIntentParams private constructor(val paymentMethodId: String, val clientSecret: String) {
    companion object {
        @JvmStatic
        fun create(paymentMethodId: String, clientSecret: String) = ConfirmSetupIntentParams(paymentMethodId, clientSecret)
    }
}
