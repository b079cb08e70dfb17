/*
 * Converts YearMonth values to and from JSON strings of year, dash and two-digit month, using one
 * shared formatter.
 */
package com.quavedor.data.common.gsontypeadapters

import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonWriter
import org.threeten.bp.format.DateTimeFormatterBuilder
import org.threeten.bp.format.SignStyle
import org.threeten.bp.temporal.ChronoField
import org.threeten.bp.YearMonth

internal class YearMonthTypeAdapter : TypeAdapter<YearMonth>() {

	/**
	 * The year takes 4 to 10 digits and is signed only past four, so year 987 month 11 writes
	 * "0987-11" and year 12345 writes "+12345-…". The month needs exactly two digits, so "987-3"
	 * fails to parse.
	 */
	private val formatter = DateTimeFormatterBuilder()
		.appendValue(ChronoField.YEAR, 4, 10, SignStyle.EXCEEDS_PAD)
		.appendLiteral('-')
		.appendValue(ChronoField.MONTH_OF_YEAR, 2)
		.toFormatter()

	override fun read(reader: JsonReader): YearMonth =
		YearMonth.parse(reader.nextString(), formatter)

	override fun write(out: JsonWriter, value: YearMonth) {
		out.value(value.format(formatter))
	}

}
