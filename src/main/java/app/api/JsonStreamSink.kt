/*
 * Contract for writing JSON elements one at a time, with optional flushing.
 */
package app.api

import com.google.gson.JsonElement

interface JsonStreamSink {
    suspend fun write(token: JsonElement): JsonElement
    suspend fun flush() {}
}
