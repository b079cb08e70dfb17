/*
 * Lists the benefit card kinds as an enum. Gson reads each kind from its wire string, and a Parcel
 * carries it as the constant's name, which is read back with valueOf.
 */
package com.quavedor.data.configuration.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

enum class BenefitCardType: Parcelable {
    @SerializedName("uabo_ga")
    UABO_GA,
    ;

    companion object {
        /**
         * Only the exact, case-sensitive string maps to a constant, and anything else gives null.
         */
        fun fromValue(value: String): BenefitCardType? = when (value) {
            "uabo_ga" -> UABO_GA
            else -> null
        }

        @JvmField
        val CREATOR: Parcelable.Creator<BenefitCardType> = ParcelCreator()
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(name)
    }

    class ParcelCreator : Parcelable.Creator<BenefitCardType> {
        override fun newArray(size: Int): Array<BenefitCardType?> =
            arrayOfNulls<BenefitCardType>(size)

        /**
         * Reads back the name that writeToParcel wrote; valueOf throws if no constant has that
         * name.
         */
        override fun createFromParcel(parcel: Parcel): BenefitCardType =
            BenefitCardType.valueOf(parcel.readString()!!)
    }

}
