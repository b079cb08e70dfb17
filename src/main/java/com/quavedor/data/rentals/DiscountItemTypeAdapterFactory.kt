/*
 * Gson factory that decodes discounts polymorphically. Each discount's "type" field selects its
 * subclass through a runtime type adapter factory. The resulting adapter is then wrapped in
 * DiscountItemAdapter, which post-processes incentive discounts.
 */
package com.quavedor.data.rentals

import com.quavedor.common.gson.RuntimeTypeAdapterFactory
import com.google.gson.Gson
import com.google.gson.TypeAdapter
import com.google.gson.TypeAdapterFactory
import com.google.gson.reflect.TypeToken
import discounts.Discount

class DiscountItemTypeAdapterFactory : TypeAdapterFactory {
    /**
     * Labels are matched against the "type" field: "incentive", "credit" and "offer" select their
     * subclasses.
     */
    private val runtimeAdapterFactory = RuntimeTypeAdapterFactory.of(Discount::class.java, "type").apply {
        // Registered with k rather than registerSubtype, unlike the other three subtypes.
        k(Discount.OtherDiscount::class.java, "unknown")
        registerSubtype(Discount.IncentiveDiscount::class.java, "incentive")
        registerSubtype(Discount.CreditDiscount::class.java, "credit")
        registerSubtype(Discount.CustomDiscount::class.java, "offer")
    }

    /**
     * When the runtime factory returns no adapter, create returns null, so Gson moves on to its
     * other factories. Otherwise the base adapter is widened to Any? so that DiscountItemAdapter
     * can cast its output to a Discount.
     */
    override fun <T> create(gson: Gson, type: TypeToken<T>): TypeAdapter<T>? {
        return runtimeAdapterFactory.create(gson, type)
            ?.let { base ->
                @Suppress("UNCHECKED_CAST")
                base as TypeAdapter<Any?>
                DiscountItemAdapter(base) as TypeAdapter<T>
            }
    }
}
