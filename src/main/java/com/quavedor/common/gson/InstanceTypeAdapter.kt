package com.quavedor.common.gson

import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonWriter

class InstanceTypeAdapter<T : Any>(private val instance: T) : TypeAdapter<T>() {

    /**
     * Whatever the JSON holds, the same instance is returned; the input value is skipped.
     */
    override fun read(`in`: JsonReader): T {
        `in`.skipValue()
        return instance
    }

    override fun write(out: JsonWriter, value: T) {
        // Always writes an empty object, whatever the value.
        out.beginObject().endObject()
    }

}
