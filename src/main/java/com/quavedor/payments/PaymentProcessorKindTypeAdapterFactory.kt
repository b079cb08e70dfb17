/*
 * Gson factory that writes PaymentProcessorsKind as its payment method type string and reads that
 * string back. create hands out the adapter only for that enum and returns null for every other
 * type, so Gson goes on to look for another adapter.
 */
package com.quavedor.payments

import com.google.gson.Gson
import com.google.gson.TypeAdapter
import com.google.gson.TypeAdapterFactory
import com.google.gson.reflect.TypeToken
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonWriter

internal class PaymentProcessorKindTypeAdapterFactory: TypeAdapterFactory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : Any?> create(gson: Gson, type: TypeToken<T>): TypeAdapter<T>? {
        if (type.rawType != PaymentProcessorsKind::class.java) {
            return null
        }
        // The unchecked cast holds because rawType was just checked to be the enum class.
        return PaymentProcessorsKindTypeAdapter() as TypeAdapter<T>
    }

    internal class PaymentProcessorsKindTypeAdapter: TypeAdapter<PaymentProcessorsKind>() {
        override fun write(out: JsonWriter, paymentProcessorsKind: PaymentProcessorsKind?) {
            if(paymentProcessorsKind == null) {
                out.nullValue()
            } else {
                // Writes the payment method type string, such as "credit_card", which read maps
                // back.
                out.value(paymentProcessorsKind.paymentMethodType)
            }
        }

        override fun read(reader: JsonReader): PaymentProcessorsKind {
            val paymentProcessorsKindName = reader.nextString()
            // A string with no matching constant, such as "abc", becomes Unknown instead of
            // failing.
            return PaymentProcessorsKind.fromPaymentMethodType(paymentProcessorsKindName)
        }
    }
}
