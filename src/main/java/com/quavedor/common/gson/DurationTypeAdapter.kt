package com.quavedor.common.gson

import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonWriter
import tz.d_2

/**
 * Reads a duration from a JSON number of seconds.
 */
class DurationTypeAdapter : TypeAdapter<d_2>() {
    /**
     * The JSON number is read as a whole count of seconds, so a fractional value like 1.5 fails in
     * nextLong.
     */
    override fun read(reader: JsonReader) = d_2.C(reader.nextLong())

    override fun write(writer: JsonWriter, value: d_2) {
        writer.value(value.n())
    }

}
