/*
 * Pairs a JSON tree with the schema version it matches, serialized through the named adapter
 * factory.
 */
package app.api

import com.quavedor.datastore.jsonstore.VersionedJsonTypeAdapterFactory
import com.google.gson.JsonElement
import com.google.gson.annotations.JsonAdapter

@JsonAdapter(VersionedJsonTypeAdapterFactory::class)
data class VersionedJson<T>(
    val version: Int,
    val json: JsonElement
)
