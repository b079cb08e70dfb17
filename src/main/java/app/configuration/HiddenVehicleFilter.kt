package app.configuration

import app.api.RxVersionedJsonStore
import app.extensions.Optional
import app.extensions.optionalOf
import app.zones.ZoneFeatureConfig
import com.quavedor.data.configuration.model.VehicleModel
import io.reactivex.Observable
import io.reactivex.Single

/**
 * Provides the known vehicle models and the ids of hidden vehicle models. Hidden ids are only
 * read from the store when [ZoneFeatureConfig.isEnabled] is set, otherwise no ids are hidden.
 */
class HiddenVehicleFilter internal constructor(
    private val configurationRepository: ConfigurationRepository,
    private val hiddenVehicleModelJsonStore: RxVersionedJsonStore<Set<Int>>,
    flavorConfig: ZoneFeatureConfig,
) {
    /**
     * flavorConfig is checked once, when this object is built. Changing it later does not switch
     * an existing instance between the store and the empty set.
     */
    val hiddenIds: Observable<Set<Int>> = when {
        flavorConfig.isEnabled -> hiddenVehicleModelJsonStore.observe().toObservable()
        else -> Observable.fromCallable { emptySet<Int>() }
    }

    val vehicleModels: Observable<Map<Int, VehicleModel>> = configurationRepository.getConfigFlow()
        .map { it.vehicleModels }
        .distinctUntilChanged()

    fun observeModel(modelId: Int): Observable<Optional<VehicleModel>> {
        return vehicleModels.map {
            optionalOf(it[modelId])
        }.distinctUntilChanged().doOnNext {
            if (it is Optional.None) {
                // Make sure and request a fresh config in case we just don't have the model.
                configurationRepository.requestRefresh()
            }
        }
    }

    /**
     * The given set replaces the stored one outright. The previous value passed to the update
     * lambda is ignored.
     */
    fun updateHiddenIds(hiddenIds: Set<Int>): Single<Set<Int>> {
        return hiddenVehicleModelJsonStore.update { hiddenIds }
    }
}
