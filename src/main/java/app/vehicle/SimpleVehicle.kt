/*
 * Vehicle data read by Gson, where the JSON fields license_plate and range fill licensePlateNumber
 * and rangeInMeters. identifier is not stored; it is rebuilt on every access by createLink from
 * the plate, model id and system id.
 */
package app.vehicle

import app.di.network.createLink
import com.google.gson.annotations.SerializedName
import com.mapbox.geojson.Point

data class SimpleVehicle(
    override val id: String,
    val systemId: String,
    val fleetId: String,
    override val position: Point,
    @SerializedName("license_plate")
    val licensePlateNumber: String?,
    override val hubId: Long?,
    @SerializedName("range")
    override val rangeInMeters: Int?,
    override val modelId: Int,
    val qrCodeId: String?
) : Vehicle {
    override val identifier
        get() = createLink(licensePlateNumber, modelId, this.systemId)
}
