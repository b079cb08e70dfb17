/*
 * Gson adapter for Instant; it handles no nulls itself, which is why App wraps it in nullSafe.
 */
package com.quavedor.common.gson

import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonWriter
import org.threeten.bp.Instant

/**
 * Reads and writes an instant as an ISO-8601 string, e.g. "2026-12-13T05:00:00Z".
 */
class InstantTypeAdapter : TypeAdapter<Instant>() {
    /**
     * nextString fails on a non-string token, and Instant.parse throws on text that is not an
     * ISO-8601 instant.
     */
    override fun read(reader: JsonReader): Instant = Instant.parse(reader.nextString())

    override fun write(writer: JsonWriter, value: Instant) {
        writer.value(value.toString())
    }
}
