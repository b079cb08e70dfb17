/*
 * Payment processor kinds, each tied to the string that stands for it in JSON. The annotation
 * routes Gson through the custom adapter factory, and the enum is also Parcelable.
 */
package com.quavedor.payments

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.JsonAdapter

@JsonAdapter(PaymentProcessorKindTypeAdapterFactory::class)
enum class PaymentProcessorsKind(internal val paymentMethodType: String): Parcelable {
    StripeCreditCard("credit_card"),
    XenditOvoEWallet("xendit_ewallet"),
    AdyenCreditCard("adyen_credit_card"),
    Unknown("unknown");

    companion object {
        fun fromPaymentMethodType(paymentMethodType: String): PaymentProcessorsKind {
            // Linear scan: "credit_card" gives the first constant, and any unmatched string gives
            // Unknown.
            return values().firstOrNull { it.paymentMethodType == paymentMethodType } ?: Unknown
        }

        @JvmField
        val CREATOR: Parcelable.Creator<PaymentProcessorsKind> = object : Parcelable.Creator<PaymentProcessorsKind> {
            override fun createFromParcel(parcel: Parcel) = valueOf(parcel.readString()!!)
            override fun newArray(size: Int) = arrayOfNulls<PaymentProcessorsKind>(size)
        }
    }

    override fun describeContents() = 0
    /**
     * Parcels carry the constant name rather than the JSON string, which is why createFromParcel
     * uses valueOf; renaming a constant changes the parcel form but not the JSON.
     */
    override fun writeToParcel(out: Parcel, flags: Int) = out.writeString(name)
}
