/*
 * Pairs a tag string with a string resource id and makes the pair Parcelable by hand, writing the
 * string first and then the int.
 */
package com.quavedor.common.model

import android.os.Parcel
import android.os.Parcelable

data class SwitchTag(
    val tag: String,
    @androidx.annotation.StringRes val tagStringRes: Int
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(tag)
        parcel.writeInt(tagStringRes)
    }

    /**
     * The companion is named CREATOR, so it is exposed as the Parcelable creator that Android
     * looks up when it rebuilds a SwitchTag.
     */
    companion object CREATOR : Parcelable.Creator<SwitchTag> {

        /**
         * Required by [Parcelable.Creator] interface
         */
        override fun createFromParcel(parcel: Parcel): SwitchTag {
            // A null string in the parcel becomes an empty tag because tag is non-null, and the
            // fields are read in the order writeToParcel writes them.
            val tag = parcel.readString() ?: ""
            val tagStringRes = parcel.readInt()
            return SwitchTag(tag, tagStringRes)
        }

        override fun newArray(size: Int): Array<SwitchTag?> = arrayOfNulls(size)
    }

}
