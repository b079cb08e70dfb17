/*
 * Supplies PaymentMethodTypeAdapter only when the raw type is exactly UserPaymentMethod, so its
 * subclasses get other adapters; nullSafe maps JSON null to and from null without calling the
 * wrapped adapter.
 */
package com.quavedor.data.common.gsontypeadapters

import com.quavedor.data.payment.model.UserPaymentMethod
import com.google.gson.Gson
import com.google.gson.TypeAdapter
import com.google.gson.TypeAdapterFactory
import com.google.gson.reflect.TypeToken

internal class PaymentMethodTypeAdapterFactory : TypeAdapterFactory {
  @Suppress("UNCHECKED_CAST")
  override fun <T> create(
    gson: Gson,
    type: TypeToken<T>
  ): TypeAdapter<T>? =
    when (type.rawType) {
      UserPaymentMethod::class.java ->
        PaymentMethodTypeAdapter(gson).nullSafe() as TypeAdapter<T>

      else ->
        null
    }
}
