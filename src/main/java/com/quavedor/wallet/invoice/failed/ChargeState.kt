/*
 * Models the outcome of charging an invoice as Succeeded or Pending, read from JSON through
 * ChargeTypeAdapterFactory. Succeeded wraps the paid invoice in a nested Data object, and Pending
 * wraps a payment intent with a client secret and a payment method type. All constructors are
 * private, or protected on final classes, so instances can only be made reflectively, as Gson
 * does, which also fills the lateinit fields.
 */
package com.quavedor.wallet.invoice.failed

import com.quavedor.data.invoice.model.Invoice
import com.quavedor.payments.PaymentProcessorsKind
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName

@JsonAdapter(ChargeTypeAdapterFactory::class)
sealed class ChargeState private constructor() {

    class Succeeded protected constructor() : ChargeState() {

        class Data {
            lateinit var invoice: Invoice
                private set

            /**
             * Reads the lateinit invoice, as do hashCode and toString, so each of them throws
             * UninitializedPropertyAccessException if the JSON had no invoice.
             */
            override fun equals(other: Any?): Boolean {
                if (this === other) return true
                if (other !is Data) return false

                if (invoice != other.invoice) return false

                return true
            }

            override fun hashCode(): Int {
                return invoice.hashCode()
            }

            override fun toString(): String {
                return "Data(invoice=$invoice)"
            }
        }

        private lateinit var data: Data

        /**
         * Forwards to data.invoice and throws if either data or its invoice was absent from the
         * JSON.
         */
        val invoice: Invoice get() = data.invoice

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Succeeded) return false

            if (data != other.data) return false

            return true
        }

        override fun hashCode(): Int {
            return data.hashCode()
        }

        override fun toString(): String {
            return "Succeeded(data=$data)"
        }
    }

    class Pending protected constructor() : ChargeState() {

        class InvoicePaymentIntent {
            /**
             * Stays null when client_secret is missing or null in the JSON.
             */
            @SerializedName(value = "client_secret")
            var clientSecret: String? = null
                private set

            @SerializedName(value = "payment_method_type")
            lateinit var paymentMethodType: PaymentProcessorsKind
                private set

            override fun equals(other: Any?): Boolean {
                if (this === other) return true
                if (other !is InvoicePaymentIntent) return false

                if (clientSecret != other.clientSecret) return false

                return paymentMethodType == other.paymentMethodType
            }

            override fun hashCode(): Int {
                // Computes 31 * hash(clientSecret) + hash(paymentMethodType), with a null secret
                // counted as 0, so the result is then just the method type's hash.
                return (clientSecret?.hashCode() ?: 0) * 31 + paymentMethodType.hashCode()
            }

            override fun toString(): String {
                return "InvoicePaymentIntent(clientSecret=$clientSecret, paymentMethodType=$paymentMethodType)"
            }
        }

        lateinit var data: InvoicePaymentIntent
            private set

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Pending) return false

            if (data != other.data) return false

            return true
        }

        override fun hashCode(): Int {
            return data.hashCode()
        }

        override fun toString(): String {
            return "Pending(data=$data)"
        }
    }

}
