/*
 * Reads and writes the UserPaymentMethod hierarchy as an envelope {"type": ..., "issue": ...,
 * "data": {...}}. Writing serializes the concrete subtype with Gson, lifts its issue field to the
 * top level and tags the result with a type string. Reading parses the whole envelope as a tree,
 * picks the subtype from that string and builds it from the fields inside data.
 */
package com.quavedor.data.common.gsontypeadapters

import com.quavedor.data.payment.model.UserPaymentMethod
import com.google.gson.Gson
import com.google.gson.JsonNull
import com.google.gson.JsonObject
import com.google.gson.JsonParseException
import com.google.gson.TypeAdapter
import com.google.gson.internal.Streams
import com.google.gson.reflect.TypeToken
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonWriter
import org.threeten.bp.YearMonth

private typealias PaymentMethod = UserPaymentMethod

internal class PaymentMethodTypeAdapter(
  private val gson: Gson
) : TypeAdapter<PaymentMethod>() {
  override fun read(reader: JsonReader): PaymentMethod {
    // The whole object is parsed into a tree first, because type must be known before data can be
    // interpreted, and type may come after data in the object.
    val theRead = Streams.parse(reader)
    val theType = theRead.asJsonObject.get(TYPE)?.asString
    val theData = theRead.asJsonObject.get(DATA)?.asJsonObject

    // Both a type string and a data object are required; issue is optional and stays null when
    // absent.
    if (theType == null || theData == null) {
      throw JsonParseException(
        "cannot deserialize ${UserPaymentMethod::class.java} because it does not define required fields"
      )
    }

    val issue = theRead.asJsonObject.get(ISSUE)
      ?.let { gson.fromJson(it, UserPaymentMethod.PaymentMethodIssue::class.java) }

    return when (theType) {
      STRIPE_CC_TYPE, ADYEN_CC_TYPE -> {
        val brand = theData.get(BRAND).asString
        val last4 = theData.get(LAST4).asString
        val expiry: YearMonth = gson.fromJson(theData.get(EXPIRY), ExpiryTypeToken().type)

        // A holder that is absent or explicitly JSON null becomes null either way.
        val holder = theData.get(HOLDER)?.takeUnless { it is JsonNull }?.asString

        // The two credit-card types share the same brand, last4, expiry and holder fields and
        // differ only in the class built here.
        when (theType) {
          STRIPE_CC_TYPE ->
            UserPaymentMethod.StripeCreditCard(brand, last4, expiry, holder, issue)
          ADYEN_CC_TYPE ->
            UserPaymentMethod.AdyenCreditCard(brand, last4, expiry, holder, issue)
          else ->
            error("unreachable")
        }
      }

      EWALLET_TYPE -> {
        val kind: UserPaymentMethod.XenditEwallet.EwalletKind =
          gson.fromJson(theData.get(KIND), KindTypeToken().type)
        val accountNumber = theData.get(ACCOUNT_NUMBER).asString

        UserPaymentMethod.XenditEwallet(kind, accountNumber, issue)
      }

      else -> {
        // Any other type, including UNKNOWN, is read as an unknown payment method.
        UserPaymentMethod.Unknown(issue)
      }
    }
  }

  class KindTypeToken : TypeToken<UserPaymentMethod.XenditEwallet.EwalletKind>()
  class ExpiryTypeToken : TypeToken<YearMonth>()

  override fun write(out: JsonWriter, value: PaymentMethod) {
    // Smash it all into a single payload containing the type and its contents. This makes it a
    // little easier on deserialization to handle polymorphic values.
    val target = JsonObject()
    /**
     * gson.toJsonTree uses the runtime subclass, which PaymentMethodTypeAdapterFactory does not
     * match because it checks for the exact UserPaymentMethod class, so this call does not
     * re-enter this adapter.
     */
    val content = gson.toJsonTree(value).asJsonObject
    /**
     * The when has no else branch, so it must name every UserPaymentMethod subtype for the code to
     * compile.
     */
    target.addProperty(
      TYPE,
      when (value) {
        is UserPaymentMethod.StripeCreditCard -> STRIPE_CC_TYPE
        is UserPaymentMethod.AdyenCreditCard -> ADYEN_CC_TYPE
        is UserPaymentMethod.XenditEwallet -> EWALLET_TYPE
        is UserPaymentMethod.Unknown -> UNKNOWN_TYPE
      }
    )

    /**
     * issue is moved out of the subtype's fields into the envelope, which is where read looks for
     * it.
     */
    content.remove(ISSUE)?.also {
      target.add(ISSUE, gson.toJsonTree(it))
    }
    target.add(DATA, content)

    Streams.write(target, out)
  }

  companion object {
    const val TYPE = "type"
    const val ISSUE = "issue"
    const val DATA = "data"

    const val STRIPE_CC_TYPE = "credit_card"
    const val ADYEN_CC_TYPE = "adyen_credit_card"
    const val EWALLET_TYPE = "xendit_ewallet"
    const val UNKNOWN_TYPE = "UNKNOWN"

    const val BRAND = "brand"
    const val LAST4 = "last4"
    const val HOLDER = "holder"
    const val EXPIRY = "expiry"

    const val KIND = "kind"
    const val ACCOUNT_NUMBER = "number"
  }
}
