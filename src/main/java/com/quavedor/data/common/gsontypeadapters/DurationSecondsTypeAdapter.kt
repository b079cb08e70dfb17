/*
 * Maps a Duration to a JSON integer of whole seconds and back; writing drops any fractional part,
 * so 1.5 seconds is written as 1.
 */
package com.quavedor.data.common.gsontypeadapters

import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonWriter
import org.threeten.bp.Duration

internal class DurationSecondsTypeAdapter : TypeAdapter<Duration>() {
  override fun read(reader: JsonReader): Duration =
    Duration.ofSeconds(reader.nextLong())

  override fun write(writer: JsonWriter, value: Duration) {
    writer.value(value.seconds)
  }
}
