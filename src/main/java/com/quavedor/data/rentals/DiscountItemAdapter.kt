/*
 * Gson adapter that decodes one discount with a delegate adapter and then checks the result: an
 * incentive discount without incentive details becomes an OtherDiscount carrying the same amount.
 */
package com.quavedor.data.rentals

import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonWriter
import discounts.Discount

class DiscountItemAdapter(
    private val adapter: TypeAdapter<Any?>
) : TypeAdapter<Discount?>() {
    override fun read(reader: JsonReader): Discount? {
        // The cast accepts whatever subtype the delegate returns. A JSON value that decodes to
        // null throws NoWhenBranchMatchedException instead of returning null.
        return when (val discount: Discount? = adapter.read(reader) as Discount?) {
            is Discount.CreditDiscount,
            is Discount.CustomDiscount,
            is Discount.OtherDiscount -> discount
            // An incentive discount without incentive details is treated as an unknown discount
            is Discount.IncentiveDiscount -> discount.incentive?.let {
                its -> discount
            } ?: Discount.OtherDiscount(discount.amount)
            null -> throw NoWhenBranchMatchedException()
        }
    }

    /**
     * Writing delegates unchanged, so a discount replaced during reading is written out as an
     * OtherDiscount.
     */
    override fun write(writer: JsonWriter, discount: Discount?) = adapter.write(writer, discount)
}
