package com.quavedor.data.common.gsontypeadapters

import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonWriter
import org.threeten.bp.format.DateTimeFormatter
import time.BirthDate

internal class LocalDateTypeAdapter : TypeAdapter<BirthDate>() {
  /**
   * Parsing and formatting must agree on one string form, or a written date will not read back.
   */
  override fun read(reader: JsonReader): BirthDate = BirthDate.parse(reader.nextString())
  override fun write(out: JsonWriter, value: BirthDate) {
    out.value(value.format(DateTimeFormatter.h))
  }
}
