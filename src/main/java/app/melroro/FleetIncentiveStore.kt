package app.melroro

import app.api.RxVersionedJsonStore
import app.extensions.Optional
import app.extensions.toOptional
import io.reactivex.Flowable
import app.di.network.SystemFleet

/**
 * Store of the selected system and fleet, backed by [RxVersionedJsonStore].
 *
 * @param store the store of the system and fleet
 */
class FleetIncentiveStore(
    private val store: RxVersionedJsonStore<Optional<SystemFleet>>,
) {
    /**
     * the stream of the system fleet.
     */
    val state: Flowable<Optional<SystemFleet>> = store.observe()

    /**
     * update the system fleet.
     */
    fun observeFleetIncentive(
        systemId: String,
        fleetId: String,
    ) = store.set(
        SystemFleet(systemId, fleetId).toOptional(),
    )
}
