/*
 * Gson adapter factory that post-processes every deserialized Policy. The default adapter reads
 * it, then its dismissibleErrors set is rebuilt keeping only non-null entries whose message
 * resource resolves to non-blank text in the given Context. Writing goes straight to the default
 * adapter, so no filtering happens on output.
 */
package com.quavedor.data.common.gsontypeadapters

import android.content.Context
import com.quavedor.data.configuration.model.DismissibleError
import com.quavedor.data.configuration.model.Policy
import com.google.gson.Gson
import com.google.gson.TypeAdapter
import com.google.gson.TypeAdapterFactory
import com.google.gson.reflect.TypeToken
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonWriter
import extensions.toMessageRes

internal class PolicyFilterBasedOnStringPresenceAdapterFactory(
    private val context: Context,
) : TypeAdapterFactory {

    override fun <T> create(gson: Gson, type: TypeToken<T>): TypeAdapter<T>? {
        if (type.rawType != Policy::class.java) {
            return null
        }

        // Passing this factory makes Gson skip it and return the next adapter able to handle
        // Policy, so reading does not loop back into PolicyFilter.
        val delegateAdapter = gson.getDelegateAdapter(
            this,
            type,
        ) as TypeAdapter<Policy>

        @Suppress("UNCHECKED_CAST")
        return PolicyFilter(context, delegateAdapter) as TypeAdapter<T>
    }

    private class PolicyFilter(
        private val context: Context,
        private val defaultTypeAdapter: TypeAdapter<Policy>,
    ) : TypeAdapter<Policy>() {

        // Errors whose message resource resolves to a blank string are dropped.
        private fun DismissibleError.hasNonBlankLabel(): Boolean {
            val error = context.getString(toMessageRes())
            return !error.isBlank()
        }

        override fun read(jsonReader: JsonReader): Policy {
            val policy = defaultTypeAdapter.read(jsonReader)
            // Null entries are dropped before hasNonBlankLabel runs, toSet collapses duplicates,
            // and copy keeps every other field exactly as read.
            val filteredDismissibleErrors = policy.dismissibleErrors.filter {
                it != null && it.hasNonBlankLabel()
            }.toSet()
            return policy.copy(dismissibleErrors = filteredDismissibleErrors)
        }

        override fun write(writer: JsonWriter?, value: Policy?) {
            defaultTypeAdapter.write(writer, value)
        }
    }

}
