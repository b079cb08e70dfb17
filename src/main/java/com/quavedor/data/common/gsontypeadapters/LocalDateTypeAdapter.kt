/*
 * Reads and writes a LocalDate as an ISO local date string of the form yyyy-MM-dd; parse uses that
 * same format by default, so both directions round-trip.
 */
package com.quavedor.data.common.gsontypeadapters

import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonWriter
import org.threeten.bp.format.DateTimeFormatter
import org.threeten.bp.LocalDate

internal class LocalDateTypeAdapter : TypeAdapter<LocalDate>() {
  override fun read(reader: JsonReader): LocalDate = LocalDate.parse(reader.nextString())
  override fun write(out: JsonWriter, value: LocalDate) {
    out.value(value.format(DateTimeFormatter.ISO_LOCAL_DATE))
  }
}
