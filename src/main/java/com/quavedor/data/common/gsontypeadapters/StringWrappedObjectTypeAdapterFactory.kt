/*
 * Handles values carried as a JSON string that itself holds JSON text. Reading takes the string,
 * e.g. "{\"a\":1}", and parses its contents with the same Gson into the target type. Writing
 * serializes the value to JSON and emits that text as one string.
 */
package com.quavedor.data.common.gsontypeadapters

import com.google.gson.Gson
import com.google.gson.TypeAdapter
import com.google.gson.TypeAdapterFactory
import com.google.gson.reflect.TypeToken
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonWriter

internal class StringWrappedObjectTypeAdapterFactory : TypeAdapterFactory {

    override fun <T> create(gson: Gson, type: TypeToken<T>): TypeAdapter<T> {
        // create never returns null, so it claims every type it is asked for.
        return StringWrappedObject(gson, type).nullSafe()
    }

    private inner class StringWrappedObject<T>(
        private val gson: Gson,
        private val typeToken: TypeToken<T>,
    ) : TypeAdapter<T>() {
        override fun read(reader: JsonReader): T {
            val stringValue = reader.nextString()
            return gson.fromJson(stringValue, typeToken.type)
        }

        override fun write(out: JsonWriter, value: T) {
            out.value(gson.toJson(value))
        }
    }
}
