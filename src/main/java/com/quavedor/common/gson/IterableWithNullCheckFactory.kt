/*
 * Makes any Iterable-typed value read JSON null as an empty list instead of null. For each type
 * whose raw class implements Iterable, the factory takes the adapter Gson returns for that type
 * and wraps it. Reads go through that adapter and replace a null result with an empty list, while
 * writes pass straight to it. For any other type the factory returns null, so Gson picks another
 * factory.
 */
package com.quavedor.common.gson

import com.google.gson.Gson
import com.google.gson.TypeAdapter
import com.google.gson.TypeAdapterFactory
import com.google.gson.reflect.TypeToken
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonWriter

class IterableWithNullCheckFactory : TypeAdapterFactory {
    override fun <T> create(gson: Gson, type: TypeToken<T>): TypeAdapter<T>? {
        // Only apply the TypeAdapter for subtypes of Iterable
        return if (Iterable::class.java.isAssignableFrom(type.rawType)) {
            val adapter = gson.getAdapter(type) as TypeAdapter<Iterable<*>>
            NullCheckIterableTypeAdapter(adapter) as TypeAdapter<T>
        } else {
            // Let gson decide
            null
        }
    }

    private inner class NullCheckIterableTypeAdapter(private val defaultAdapter: TypeAdapter<Iterable<*>>) :
        TypeAdapter<Iterable<*>>() {

        override fun read(reader: JsonReader): Iterable<*> {
            val list = defaultAdapter.read(reader)
            // A null list (JSON null) is read as an empty one.
            return list ?: emptyList<Any?>()
        }

        override fun write(out: JsonWriter, value: Iterable<*>) {
            defaultAdapter.write(out, value)
        }
    }
}
