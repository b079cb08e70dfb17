/*
 * Supplies Gson with a runtime-typed factory for CouponResult. It reads the "type" field, mapping
 * "offer" to OfferCoupon and "referral" to Referral.
 */
package com.quavedor.offer.coupon

import com.quavedor.common.gson.RuntimeTypeAdapterFactory
import com.google.gson.Gson
import com.google.gson.TypeAdapter
import com.google.gson.TypeAdapterFactory
import com.google.gson.reflect.TypeToken

class CouponResultTypeAdapter : TypeAdapterFactory {
    /**
     * A new factory is built and configured on every create call, and the adapter it returns is
     * passed straight back to Gson.
     */
    override fun <T> create(gson: Gson, type: TypeToken<T>): TypeAdapter<T>? {
        val factory = RuntimeTypeAdapterFactory.of(CouponResult::class.java, "type")
        factory.registerSubtype(CouponResult.OfferCoupon::class.java, "offer")
        factory.registerSubtype(CouponResult.Referral::class.java, "referral")
        return factory.create(gson, type)
    }
}
