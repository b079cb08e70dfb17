package com.quavedor.common.gson

import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonWriter
import org.threeten.bp.Duration

/**
 * Reads a duration from a JSON number of seconds.
 */
class DurationTypeAdapter : TypeAdapter<Duration>() {
    /**
     * The JSON number is read as a whole count of seconds, so a fractional value like 1.5 fails in
     * nextLong.
     */
    override fun read(reader: JsonReader) = Duration.ofSeconds(reader.nextLong())

    override fun write(writer: JsonWriter, value: Duration) {
        writer.value(value.seconds)
    }

}
