/*
 * Carries a fleet id and a bounding box to zoom to, written to and read from a Parcel by hand.
 */
package com.quavedor.feature.map.dorrerix

import android.os.Parcel
import android.os.Parcelable
import com.mapbox.geojson.BoundingBox

data class FleetSwitchRequest(val id: String, val zoomTo: BoundingBox) : Parcelable {
  override fun describeContents() = 0

  override fun writeToParcel(out: Parcel, flags: Int) {
    out.writeString(id)
    out.writeSerializable(zoomTo)
  }

  companion object {
    @Suppress("unused")
    @JvmField
    val CREATOR: Parcelable.Creator<FleetSwitchRequest> = object : Parcelable.Creator<FleetSwitchRequest> {
      // Reads in the exact order writeToParcel writes: the id string, then the box as a
      // Serializable.
      override fun createFromParcel(parcel: Parcel) =
        FleetSwitchRequest(parcel.readString()!!, parcel.readSerializable() as BoundingBox)

      @Suppress("UNCHECKED_CAST")
      override fun newArray(size: Int): Array<FleetSwitchRequest?> = arrayOfNulls<FleetSwitchRequest?>(size)
    }
  }
}
