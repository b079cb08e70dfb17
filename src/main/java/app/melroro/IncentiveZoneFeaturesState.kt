/*
 * A sealed set in which only Loaded carries features. The other three are singletons.
 */
package app.melroro

/**
 * The incentive zones as map features: none, still loading, loaded, or loaded and dimmed while a
 * vehicle or hub is highlighted.
 */
sealed class IncentiveZoneFeaturesState {
    object Empty : IncentiveZoneFeaturesState()

    object Loading : IncentiveZoneFeaturesState()

    data class Loaded(val features: IncentiveZoneFeatures) : IncentiveZoneFeaturesState()

    object Highlighted : IncentiveZoneFeaturesState()
}
