/*
 * Serializes Money for Gson as a two-element JSON array holding the amount as a plain string and
 * then the currency code, and parses the same shape back.
 */
package com.quavedor.common.model

import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonWriter
import java.math.BigDecimal

internal class MoneyTypeAdapter : TypeAdapter<Money>() {

    override fun write(writer: JsonWriter, value: Money) {
        writer.beginArray()
        // toPlainString keeps the amount out of exponent form, so an amount such as 1E+3 is
        // written as "1000".
        writer.value(value.amount.toPlainString())
        writer.value(value.currency)
        writer.endArray()
    }

    override fun read(reader: JsonReader): Money {
        reader.beginArray()
        // An array whose first string is "monetary" wraps another Money array. For ["monetary",
        // ["9.99","USD"]], the nested call reads the inner array and this call then closes the
        // outer one.
        val money = when (val amountAsString = reader.nextString()) {
            "monetary" -> read(reader)
            else -> {
                val amount = BigDecimal(amountAsString)
                val currencyId = reader.nextString()
                Money(amount, currencyId)
            }
        }
        reader.endArray()
        return money
    }
}
