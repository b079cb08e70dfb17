package com.quavedor.data.common.gsontypeadapters

import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonWriter
import org.threeten.bp.format.DateTimeFormatter
import org.threeten.bp.ZonedDateTime

internal class ZonedDateTimeTypeAdapter : TypeAdapter<ZonedDateTime>() {

	/**
	 * Parsing uses the default ISO zoned format, which differs from the formatter used when
	 * writing.
	 */
	override fun read(reader: JsonReader): ZonedDateTime =
		ZonedDateTime.parse(reader.nextString())

	/**
	 * Writes with DateTimeFormatter.ISO_ZONED_DATE_TIME, so output may not read back through the parse above unless
	 * that formatter yields ISO zoned text.
	 */
	override fun write(out: JsonWriter, value: ZonedDateTime) {
		out.value(
			value.format(DateTimeFormatter.ISO_ZONED_DATE_TIME)
		)
	}
}
