/*
 * Identification document kinds, passed between Android components as a Parcelable. Each constant
 * is written as its name and read back by name. Renaming a constant breaks parcels written under
 * the old name.
 */
package com.quavedor.register.core.data

import android.os.Parcel
import android.os.Parcelable

enum class IdentificationDocumentType : Parcelable {
    DRIVER_LICENSE, ID_CARD;

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(this.name)
    }

    class Creator : Parcelable.Creator<IdentificationDocumentType> {
        override fun createFromParcel(source: Parcel): IdentificationDocumentType {
            // An unknown name makes valueOf throw, and a null string fails at the non-null
            // assertion.
            return valueOf(source.readString()!!)
        }

        override fun newArray(size: Int): Array<IdentificationDocumentType?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<IdentificationDocumentType> = Creator()
    }
}
