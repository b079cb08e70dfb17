/*
 * Rental summary that Gson decodes from JSON and that Android passes between components as a
 * Parcelable. writeToParcel and RentalCreator must use the same field order, because a Parcel
 * holds values without their names. Nullable values are preceded by an int presence flag.
 */
package com.quavedor.data.rentals.model

import android.os.Parcel
import android.os.Parcelable
import com.quavedor.common.model.Money
import com.quavedor.data.common.gsontypeadapters.DurationSecondsTypeAdapter
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.mapbox.geojson.Point
import app.parcel.PointParcelSerializer
import org.threeten.bp.Duration
import org.threeten.bp.ZonedDateTime

data class Rental (
    val id: String,
    val systemId: String,
    @field:JsonAdapter(DurationSecondsTypeAdapter::class)
    val duration: Duration,
    @field:SerializedName("distance")
    val distanceInMeters: Int?,
    val price: Money?,
    val startedAt: ZonedDateTime,
    val firstPosition: Point?,
    val lastPosition: Point?,
    val fleet: SimpleFleet?
): Parcelable {
    /**
     * Named arguments run in the order they are written, so the reads match the write order. Each
     * readString()!! throws if the parcel held a null string.
     */
    class RentalCreator : Parcelable.Creator<Rental> {
        override fun createFromParcel(parcel: Parcel) = Rental(
            id = parcel.readString()!!,
            systemId = parcel.readString()!!,
            duration = parcel.readSerializable() as Duration,
            distanceInMeters =  if (parcel.readInt() != 0) parcel.readInt() else null,
            price = parcel.readParcelable(Rental::class.java.classLoader),
            startedAt = parcel.readSerializable() as ZonedDateTime,
            firstPosition = PointParcelSerializer.read(parcel),
            lastPosition = PointParcelSerializer.read(parcel),
            fleet = if (parcel.readInt() != 0) SimpleFleet.CREATOR.createFromParcel(parcel) else null
        )

        override fun newArray(size: Int) = arrayOfNulls<Rental>(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Rental> = RentalCreator()
    }

    /**
     * Returns 0 because no file descriptors are written into the parcel.
     */
    override fun describeContents() = 0

    /**
     * The method body is an expression over run, so the block has to end with Unit to match the
     * interface's return type.
     */
    override fun writeToParcel(out: Parcel, flags: Int) = out.run {
        writeString(id)
        writeString(systemId)
        // Duration and ZonedDateTime are Serializable in threetenbp, so they are written through
        // Java serialization.
        writeSerializable(duration)
        // A distance of 250 writes 1, 250; null writes only 0.
        distanceInMeters.let {
            when (it) {
                null -> writeInt(0)
                else -> {
                    writeInt(1)
                    writeInt(it)
                }
            }
        }
        writeParcelable(price, flags)
        writeSerializable(startedAt)
        // The first and last positions go through PointParcelSerializer in the same order that
        // createFromParcel reads them.
        PointParcelSerializer.write(firstPosition, this, flags)
        PointParcelSerializer.write(lastPosition, this, flags)
        fleet.let {
            when (it) {
                null -> writeInt(0)
                else -> {
                    writeInt(1)
                    it.writeToParcel(this, flags)
                }
            }
        }
        Unit
    }
}
