/*
 * Fleet summary that Gson decodes from JSON, with the JSON key "private" filling isPrivate. It is
 * parcelled as id, a private flag, then name. It is also written inline inside Rental's parcel, so
 * its layout must stay in step with Rental's read code.
 */
package com.quavedor.data.rentals.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class SimpleFleet(
    val id: String,
    @SerializedName("private") val isPrivate: Boolean,
    val name: String
) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) = out.run {
        writeString(id)
        // Stores the boolean as 1 or 0, and any nonzero value reads back as true.
        writeInt(if (isPrivate) 1 else 0)
        writeString(name)
        Unit
    }

    class SimpleFleetCreator : Parcelable.Creator<SimpleFleet> {
        /**
         * Reads fields in write order, and a null id or name throws.
         */
        override fun createFromParcel(parcel: Parcel) = SimpleFleet(
                id = parcel.readString()!!,
                isPrivate = when (parcel.readInt()) { 0 -> false else -> true },
                name = parcel.readString()!!
            )

        override fun newArray(size: Int) = arrayOfNulls<SimpleFleet>(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SimpleFleet> = SimpleFleetCreator()
    }
}
