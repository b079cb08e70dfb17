/*
 * Bundles the hubs stream with its nearby-hub stream.
 */
package app.incentive.map

import io.reactivex.Observable

data class HubIncentiveData(
    val hubs: Observable<Map<Long, HubWithIncentive>>,
    val nearbyHub: Observable<NearbyHub>,
)
