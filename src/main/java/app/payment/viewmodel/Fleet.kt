package app.payment.viewmodel

import app.map2.MapPlace
import com.quavedor.data.common.gsontypeadapters.EfBoundingBoxTypeAdapter
import com.quavedor.data.common.gsontypeadapters.StringWrappedObjectTypeAdapterFactory
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.mapbox.geojson.BoundingBox
import com.mapbox.geojson.MultiPolygon

/**
 * The invertedGeofence and boundingBox fields use custom Gson adapters to parse their JSON; both
 * stay null when absent.
 */
data class Fleet(
        val id: String,
        val `private`: Boolean,
        val name: String,
        val hubs: Map<Long, MapPlace>?,
        @JsonAdapter(StringWrappedObjectTypeAdapterFactory::class) val invertedGeofence: MultiPolygon?,
        @JsonAdapter(EfBoundingBoxTypeAdapter::class) val boundingBox: BoundingBox?) {
    /**
     * Reads a null hubs map as empty, so callers can iterate hubs without a null check.
     */
    val hubsOrEmpty: Map<Long, MapPlace> get() = hubs ?: emptyMap()

    /** The private flag under the name its readers use (VehicleMapViewModel, RentalPaymentSource). */
    val isPrivate: Boolean get() = `private`

    /** The ids of the fleet's vehicles as the fleets answer lists them; null when absent. */
    @SerializedName("vehicles") private val vehicleIds: List<String>? = null

    /**
     * Reads absent vehicle ids as empty; MapPresenter.fleetNotEmpty offers the model filter only
     * for a fleet that has vehicles, with or without hubs.
     */
    val vehicles: List<String> get() = vehicleIds ?: emptyList()
}
