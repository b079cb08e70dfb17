/*
 * Builds the hub data for one vehicle, deriving the nearby-hub stream from the same shared hubs
 * stream.
 */
package app.incentive.map

import app.extensions.Optional
import app.map2.MapPlace
import io.reactivex.Observable

class HubIncentiveDataProvider(
    private val hubIncentiveController: HubIncentiveController,
) {
    fun buildHubIncentiveData(
        hubsObservable: Observable<Optional<Map<Long, MapPlace>>>,
        vehicleId: String,
        includeNearbyHub: Boolean,
    ): HubIncentiveData {
        val hubs = hubIncentiveController.observeHubsWithIncentives(hubsObservable, vehicleId)
        val nearest =
            if (includeNearbyHub) {
                hubIncentiveController.observeNearbyHub(hubs)
            } else {
                // When no nearby hub is wanted, a single constant NoHubNearby fills the field and
                // location is never observed.
                Observable.just<NearbyHub>(NearbyHub.NoHubNearby)
            }
        return HubIncentiveData(hubs, nearest)
    }
}
