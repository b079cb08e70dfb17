/*
 * A read-only view of the configured vehicle models for callers that need no control over the
 * filter. Every member delegates straight to HiddenVehicleFilter, so the models keyed by Int id,
 * the lookup of a single model and the set of hidden ids all come from that one filter.
 */
package app.configuration

import app.extensions.Optional
import com.quavedor.data.configuration.model.VehicleModel
import io.reactivex.Observable

/**
 * The vehicle models the configuration lists, one model by its id, and the ids of the models the
 * renter has hidden, as read from [HiddenVehicleFilter].
 */
class VehicleModelsController(private val hiddenVehicleFilter: HiddenVehicleFilter) {

    val vehicleModels: Observable<Map<Int, VehicleModel>>
        get() = hiddenVehicleFilter.vehicleModels

    fun modelsFor(modelId: Int): Observable<Optional<VehicleModel>> = hiddenVehicleFilter.observeModel(modelId)

    fun observeExcludedModelIds(): Observable<Set<Int>> = hiddenVehicleFilter.hiddenIds
}
