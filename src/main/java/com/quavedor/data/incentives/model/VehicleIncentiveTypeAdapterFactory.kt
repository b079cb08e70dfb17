/*
 * Answers Gson's requests for the Incentive.Vehicle interface with the Simple adapter, so such
 * JSON decodes to Incentive.Vehicle.Simple.
 */
package com.quavedor.data.incentives.model

import com.google.gson.Gson
import com.google.gson.TypeAdapter
import com.google.gson.TypeAdapterFactory
import com.google.gson.reflect.TypeToken

internal class VehicleIncentiveTypeAdapterFactory : TypeAdapterFactory {

    @Suppress("UNCHECKED_CAST")
    override fun <T: Any?> create(gson: Gson, type: TypeToken<T>): TypeAdapter<T>? {
        // Only the exact interface class matches. Any other type gets null, meaning this factory
        // does not handle it.
        return when (type.rawType) {
            Incentive.Vehicle::class.java -> {
                gson.getAdapter<Incentive.Vehicle.Simple>(SimpleVehicleIncentiveTypeToken()) as TypeAdapter<T>
            }

            else -> null
        }
    }
}
