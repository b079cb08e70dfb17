/*
 * A parcelable snapshot of one fleet choice: its id, private flag, name, selection flag and
 * bounding box, written to and read from a Parcel by hand.
 */
package com.quavedor.feature.map.dorrerix

import android.os.Parcel
import android.os.Parcelable
import com.mapbox.geojson.BoundingBox

data class FleetSwitchState(
  val id: String,
  val private: Boolean,
  val name: String,
  val isSelected: Boolean,
  val boundingBox: BoundingBox
) : Parcelable {

  override fun describeContents() = 0

  override fun writeToParcel(out: Parcel, flags: Int) {
    out.writeString(id)
    // Booleans are written as ints, 1 for true and 0 for false, and the reader treats any nonzero
    // value as true.
    out.writeInt(if (private) 1 else 0)
    out.writeString(name)
    out.writeInt(if (isSelected) 1 else 0)
    out.writeSerializable(boundingBox)
  }

  companion object {
    @Suppress("unused")
    @JvmField
    val CREATOR: Parcelable.Creator<FleetSwitchState> = object : Parcelable.Creator<FleetSwitchState> {
      // Arguments are read in the same order writeToParcel wrote them. Reordering either side
      // shifts every field.
      override fun createFromParcel(parcel: Parcel) = FleetSwitchState(
        parcel.readString()!!,
        (parcel.readInt() != 0),
        parcel.readString()!!,
        (parcel.readInt() != 0),
        parcel.readSerializable() as BoundingBox
      )

      @Suppress("UNCHECKED_CAST")
      override fun newArray(size: Int): Array<FleetSwitchState?> = arrayOfNulls<FleetSwitchState?>(size)
    }
  }
}
