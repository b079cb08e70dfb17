package app.configuration

import app.api.RxVersionedJsonStore
import app.extensions.Optional
import app.extensions.optionalOf
import app.zones.ZoneFeatureConfig
import com.quavedor.data.configuration.model.CountryConfig
import ru.q_2
import ru.x_2

/**
 * Provides the known vehicle models and the ids of hidden vehicle models. Hidden ids are only
 * read from the store when [ZoneFeatureConfig.isEnabled] is set, otherwise no ids are hidden.
 */
class HiddenVehicleFilter(
    private val configurationRepository: ConfigurationRepository,
    private val hiddenVehicleModelJsonStore: RxVersionedJsonStore<Set<Int>>,
    flavorConfig: ZoneFeatureConfig,
) {
    /**
     * flavorConfig is checked once, when this object is built. Changing it later does not switch
     * an existing instance between the store and the empty set.
     */
    val hiddenIds: q_2<Set<Int>> = when {
        flavorConfig.isEnabled -> hiddenVehicleModelJsonStore.observe().A0()
        else -> q_2.l0 { emptySet<Int>() }
    }

    val vehicleModels: q_2<Map<Int, CountryConfig>> = configurationRepository.configFlow
        .u0 { it.vehicleModels }
        .J()

    fun observeModel(modelId: Int): q_2<Optional<CountryConfig>> {
        return vehicleModels.u0 {
            optionalOf(it[modelId])
        }.J().P {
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
    fun updateHiddenIds(hiddenIds: Set<Int>): x_2<Set<Int>> {
        return hiddenVehicleModelJsonStore.update { hiddenIds }
    }
}
