/*
 * Serves every request for exactly the MapPlace class with Gson's HubRecordDto adapter. All other
 * types get null, so Gson moves on to its other factories.
 */
package com.quavedor.data.hub.model

import com.google.gson.Gson
import com.google.gson.TypeAdapter
import com.google.gson.TypeAdapterFactory
import com.google.gson.reflect.TypeToken
import app.map2.HubRecordDto
import app.map2.MapPlace

/**
 * Deserializes [MapPlace] through the adapter of [HubRecordDto].
 */
class HubDefaultTypeAdapterFactory : TypeAdapterFactory {

    @Suppress("unchecked_cast")
    override fun <T : Any?> create(gson: Gson, type: TypeToken<T>) = when (type.rawType) {
        // The cast is unchecked because the HubRecordDto adapter is handed back as TypeAdapter<T>.
        MapPlace::class.java -> gson.getAdapter(HubRecordDto::class.java) as TypeAdapter<T>
        else -> null
    }
}
