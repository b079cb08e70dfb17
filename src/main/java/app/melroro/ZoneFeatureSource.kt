/*
 * Wraps a state stream and hands back the same observable, with no caching or sharing added.
 */
package app.melroro

import io.reactivex.Observable

/**
 * The incentive zones as map features, followed by the incentive zone layer.
 */
class ZoneFeatureSource(private val states: Observable<IncentiveZoneFeaturesState>) {
    fun observe(): Observable<IncentiveZoneFeaturesState> = states
}
