/*
 * Gives Gson a polymorphic adapter for ChargeState: the JSON's state field selects Pending for
 * "pending" and Succeeded for "succeeded". Every create call goes to one shared delegate.
 */
package com.quavedor.wallet.invoice.failed

import com.quavedor.common.gson.RuntimeTypeAdapterFactory
import com.google.gson.Gson
import com.google.gson.TypeAdapter
import com.google.gson.TypeAdapterFactory
import com.google.gson.reflect.TypeToken

internal class ChargeTypeAdapterFactory : TypeAdapterFactory {

    /**
     * Built on the first create call and reused for all later ones.
     */
    private val runtimeTypeAdapterFactory by lazy {
        RuntimeTypeAdapterFactory
            .of(ChargeState::class.java, "state")
            .registerSubtype(ChargeState.Pending::class.java, "pending")
            .registerSubtype(ChargeState.Succeeded::class.java, "succeeded")
    }

    override fun <T : Any> create(gson: Gson, type: TypeToken<T>): TypeAdapter<T> =
        runtimeTypeAdapterFactory.create(
            gson,
            type
        )

}
