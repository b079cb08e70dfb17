/*
 * Serializes Optional values through the adapter of their type argument: None maps to JSON null
 * and Some to its wrapped value. The factory takes the inner adapter from the first type argument
 * and wraps it. Reading peeks for a null token before delegating. Writing forces an explicit null
 * for None even when the writer would otherwise drop nulls.
 */
package com.quavedor.common.gson

import app.extensions.Optional
import com.google.gson.Gson
import com.google.gson.TypeAdapter
import com.google.gson.TypeAdapterFactory
import com.google.gson.reflect.TypeToken
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter
import java.io.IOException
import java.lang.reflect.ParameterizedType

class OptionalTypeAdapterFactory : TypeAdapterFactory {
    override fun <T> create(gson: Gson, type: TypeToken<T>): TypeAdapter<T>? {
        return if (type.rawType.isAssignableFrom(Optional::class.java)) {
            // The element adapter comes from the first type argument, so the requested type has to
            // be parameterized for this cast to succeed.
            val adapter = (type.type as ParameterizedType).let {
                gson.getAdapter(TypeToken.get(it.actualTypeArguments[0]))
            }

            OptionalTypeAdapter(adapter) as TypeAdapter<T>
        } else {
            null
        }
    }

    private class OptionalTypeAdapter<T>(private val adapter: TypeAdapter<T>) :
        TypeAdapter<Optional<T>>() {
        @Throws(IOException::class)
        override fun read(reader: JsonReader): Optional<T & Any> {
            return if (reader.peek() == JsonToken.NULL) {
                reader.nextNull()
                Optional.None
            } else {
                // The token here is not null, so a null from the inner adapter makes the non-null
                // assertion throw instead of producing None.
                Optional.Some(adapter.read(reader)!!)
            }
        }

        @Throws(IOException::class)
        override fun write(writer: JsonWriter, value: Optional<T>) {
            when (value) {
                Optional.None -> {
                    // serializeNulls is turned on for this one write, so None becomes an explicit
                    // "field": null inside objects. The finally block then restores the writer's
                    // previous setting even if the write fails.
                    val serializeNulls = writer.serializeNulls
                    writer.serializeNulls = true
                    try {
                        writer.nullValue()
                    } finally {
                        writer.serializeNulls = serializeNulls
                    }
                }
                is Optional.Some -> {
                    adapter.write(writer, value.value)
                }
            }
        }
    }

}
