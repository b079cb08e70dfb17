/*
 * Carries an applicant id and an sdkToken between Android components as a Parcelable, writing both
 * strings in a fixed order that the nested creator reads back in that same order.
 */
package com.quavedor.register.ixsafen.model

import android.os.Parcel
import android.os.Parcelable

data class IxsafenApplicant(
    val ixsafenApplicantId: String,
    val sdkToken: String
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.apply {
            writeString(ixsafenApplicantId)
            writeString(sdkToken)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<IxsafenApplicant> = IxsafenApplicantCreator()
    }

    class IxsafenApplicantCreator : Parcelable.Creator<IxsafenApplicant> {

        /**
         * The reads must match the order of writeToParcel, and a null string fails at the !!
         * assertion.
         */
        override fun createFromParcel(parcel: Parcel) =
            IxsafenApplicant(parcel.readString()!!, parcel.readString()!!)

        override fun newArray(size: Int) = arrayOfNulls<IxsafenApplicant?>(size)
    }

}
