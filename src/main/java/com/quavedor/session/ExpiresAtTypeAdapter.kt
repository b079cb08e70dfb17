/*
 * Converts an expiry time between JSON and an Instant for Gson. A string is parsed as an ISO-8601
 * instant, a number is read as seconds from now, and writing always emits the ISO-8601 string.
 */
package com.quavedor.session

import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter
import org.threeten.bp.Instant

class ExpiresAtTypeAdapter : TypeAdapter<Instant>() {
    override fun read(jsonReader: JsonReader): Instant {
        // Any other token, including JSON null, throws IllegalStateException through error().
        return when (jsonReader.peek()) {
            JsonToken.STRING -> Instant.parse(jsonReader.nextString())
            // A number is the lifetime in seconds, counted from now
            JsonToken.NUMBER -> {
                val seconds = jsonReader.nextLong()
                Instant.now().plusSeconds(seconds.toLong())
            }
            else -> error("Unexpected expires at type")
        }
    }

    override fun write(jsonWriter: JsonWriter, value: Instant) {
        // Relative input becomes absolute on output, so 3600 read at noon is written back as an
        // instant one hour after noon.
        jsonWriter.value(value.toString())
    }
}
