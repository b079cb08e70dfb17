/*
 * Post-processes a deserialized discount list. The factory claims only the exact List<Discount>
 * type and reads it with Gson's next matching adapter. Every OtherDiscount entry is then folded
 * into one. Writing passes the list through unchanged, so a merged list is written in its merged
 * form.
 */
package com.quavedor.data.common.gsontypeadapters

import extensions.sumBigDecimals
import com.quavedor.common.model.Money
import com.google.gson.Gson
import com.google.gson.TypeAdapter
import com.google.gson.TypeAdapterFactory
import com.google.gson.reflect.TypeToken
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonWriter
import discounts.Discount

internal class DiscountBreakdownTypeAdapterFactory : TypeAdapterFactory {
  @Suppress("UNCHECKED_CAST")
  override fun <T> create(gson: Gson, type: TypeToken<T>): TypeAdapter<T>? {
    // TypeToken equality compares the full generic type, so lists of other element types fall
    // through to Gson's other factories.
    if (type != breakdownTypeToken) return null

    // getDelegateAdapter skips this factory, so the inner read does not loop back into this
    // adapter.
    return DiscountBreakdownTypeAdapter(
      gson.getDelegateAdapter(this@DiscountBreakdownTypeAdapterFactory, type) as TypeAdapter<List<Discount>>
    ) as TypeAdapter<T>
  }

  private val breakdownTypeTokenLazy = lazy(::DiscountBreakdownTypeToken)
  private val breakdownTypeToken by breakdownTypeTokenLazy
  private class DiscountBreakdownTypeToken : TypeToken<List<Discount>>()
  private class DiscountBreakdownTypeAdapter(
    private val defaultTypeAdapter: TypeAdapter<List<Discount>>
  ) : TypeAdapter<List<Discount>>() {
    override fun read(reader: JsonReader): List<Discount> {
      var breakdown = defaultTypeAdapter.read(reader)

      val (otherDiscounts, modelDiscounts) = breakdown.partition { it is Discount.OtherDiscount }

      // All other discounts are merged into a single one, placed first.
      if (otherDiscounts.isNotEmpty()) {
        // Example: [OtherDiscount 1.50, model discount, OtherDiscount 2.00] becomes [OtherDiscount
        // 3.50, model discount]; the currency is taken from the first OtherDiscount.
        breakdown = listOf(
          Discount.OtherDiscount(
            Money(
              otherDiscounts
                .map { it.amount.amount }
                .sumBigDecimals(),
              otherDiscounts.first().amount.currency
            )
          )
        ) + modelDiscounts
      }

      return breakdown
    }

    override fun write(out: JsonWriter, value: List<Discount>) {
      defaultTypeAdapter.write(out, value)
    }
  }
}
