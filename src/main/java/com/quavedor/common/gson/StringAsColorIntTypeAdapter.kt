package com.quavedor.common.gson

import android.graphics.Color
import app.extensions.toHexArgbString
import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonWriter
import timber.log.Timber

/**
 * Used when the json value is String but is a hex color you want to be parsed into the Integer
 */
class StringAsColorIntTypeAdapter : TypeAdapter<Int?>() {
    override fun read(reader: JsonReader) = reader.nextString()?.run {
        // Values without a leading '#' get one, so "FF0000" becomes "#FF0000".
        val hexString = if (!this.startsWith("#")) {
            "#$this"
        } else {
            this
        }

        // A malformed color is logged and read as null rather than failing the whole parse.
        try {
            Color.parseColor(hexString)
        } catch (e: Exception) {
            Timber.e(e, "Color couldn't be parsed $hexString")
            null
        }
    }

    override fun write(writer: JsonWriter, integer: Int?) {
        // A null color is written as JSON null.
        writer.value(integer?.toHexArgbString())
    }
}
