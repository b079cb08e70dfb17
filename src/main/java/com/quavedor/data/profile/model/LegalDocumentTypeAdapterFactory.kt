/*
 * Gives Gson an adapter for maps from DocumentType to DocumentStatus. create matches the requested
 * type, then adapter takes the helper-list adapter from the same Gson instance and wraps it, so
 * that a JSON array of id/state objects is read as a map and written back as one.
 */
package com.quavedor.data.profile.model

import com.google.gson.Gson
import com.google.gson.TypeAdapter
import com.google.gson.TypeAdapterFactory
import com.google.gson.annotations.SerializedName
import com.google.gson.reflect.TypeToken

internal class LegalDocumentTypeAdapterFactory : TypeAdapterFactory {

    private val expectedType = TypeToken.getParameterized(Map::class.java, DocumentType::class.java, DocumentStatus::class.java)

    @Suppress("UNCHECKED_CAST")
    override fun <T : Any?> create(gson: Gson, token: TypeToken<T>?): TypeAdapter<T>? {
        // Only an exact match with the parameterized Map type is served; any other type, raw Map
        // included, returns null and is left to other factories.
        return if (token == expectedType) {
            adapter(gson) as TypeAdapter<T>
        } else {
            null
        }
    }

    private fun adapter(gson: Gson): TypeAdapter<Map<DocumentType?, DocumentStatus>> {
        val helperListAdapter = gson.getAdapter(LegalDocumentListToken())
        return LegalDocumentMapAdapter(helperListAdapter).nullSafe()
    }

    internal data class LegalDocumentHelper(
        @SerializedName("id") val document: DocumentType?,
        @SerializedName("state") val state: DocumentStatus
    )
}
