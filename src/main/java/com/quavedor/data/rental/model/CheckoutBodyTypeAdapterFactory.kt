/*
 * Lets Gson handle a DismissPolicy by its runtime subclass by delegating to a
 * RuntimeTypeAdapterFactory that has Default and InZone registered.
 */
package com.quavedor.data.rental.model

import com.quavedor.common.gson.RuntimeTypeAdapterFactory
import com.google.gson.Gson
import com.google.gson.TypeAdapter
import com.google.gson.TypeAdapterFactory
import com.google.gson.reflect.TypeToken

class CheckoutBodyTypeAdapterFactory: TypeAdapterFactory {

    private val factory = RuntimeTypeAdapterFactory.of(DismissPolicy::class.java, false).apply {
        registerSubtype(DismissPolicy.Default::class.java)
        registerSubtype(DismissPolicy.InZone::class.java)
    }

    /**
     * Every requested type is passed straight on, so the inner factory decides which types get an
     * adapter.
     */
    override fun <T> create(gson: Gson, type: TypeToken<T>): TypeAdapter<T>? =
        factory.create(gson, type)
}
