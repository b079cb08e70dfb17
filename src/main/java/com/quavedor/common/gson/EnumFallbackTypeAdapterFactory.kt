/*
 * Reads one enum class so that unknown values come back as a fixed fallback constant. The factory
 * answers only for that class's exact type token, which is built lazily on first use, and wraps
 * the next adapter Gson has for it. When that adapter reads null, as Gson's built-in enum adapter
 * does for an unrecognized name, the fallback is returned instead.
 */
package com.quavedor.common.gson

import com.google.gson.Gson
import com.google.gson.TypeAdapter
import com.google.gson.TypeAdapterFactory
import com.google.gson.reflect.TypeToken
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonWriter

class EnumFallbackTypeAdapterFactory<T : Enum<T>>(type: Class<T>, private val fallback: T) :
    TypeAdapterFactory {
    private val typeTokenLazy = lazy(EnumTypeTokenSupplier(type))

    private fun getTypeToken() = typeTokenLazy.value

    override fun <T> create(gson: Gson, type: TypeToken<T>): TypeAdapter<T>? {
        // Only apply the TypeAdapter for this particular Enum type.
        // Other (Enum) types should still be handled by the default TypeAdapterFactory
        return if (type == getTypeToken()) {
            val delegateAdapter = gson.getDelegateAdapter(this, getTypeToken())
            // nullSafe passes JSON null through as null without calling this adapter, so only
            // non-null values can become the fallback.
            EnumDefaultFallbackAdapter(fallback, delegateAdapter).nullSafe() as TypeAdapter<T>
        } else null
    }

    private class EnumDefaultFallbackAdapter<E : Enum<*>>(
        private val fallback: E,
        private val delegate: TypeAdapter<E>
    ) : TypeAdapter<E>() {
        override fun read(reader: JsonReader?) = delegate.read(reader) ?: fallback

        override fun write(writer: JsonWriter?, value: E) {
            delegate.write(writer, value)
        }
    }

}
