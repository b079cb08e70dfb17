/*
 * Stores a Point in a Parcel as a double array of its coordinates and rebuilds it from that array,
 * mapping null both ways.
 */
package app.parcel

import android.os.Parcel
import com.mapbox.geojson.Point

object PointParcelSerializer {
    fun read(parcel: Parcel): Point? {
        return parcel.createDoubleArray().toPoint()
    }

    /**
     * A null or empty array gives null. Missing elements become NaN, so a two-element array yields
     * a point with NaN altitude.
     */
    private fun DoubleArray?.toPoint(): Point? = when {
        this == null || this.isEmpty() -> null
        else -> Point.fromLngLat(getOrNull(0) ?: Double.NaN, getOrNull(1) ?: Double.NaN, getOrNull(2) ?: Double.NaN)
    }

    /**
     * A null point writes a null array, which read turns back into null.
     */
    fun write(point: Point?, parcel: Parcel, flags: Int) {
        parcel.writeDoubleArray(point?.coordinates()?.toDoubleArray())
    }
}
