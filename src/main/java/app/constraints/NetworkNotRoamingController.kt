/*
 * Matches only work requiring a NOT_ROAMING network, and keeps it constrained unless the tracked
 * network is both connected and not roaming.
 */
package app.constraints

import androidx.work.impl.constraints.NetworkState
import androidx.work.NetworkType
import androidx.work.impl.constraints.trackers.ConstraintTracker
import androidx.work.impl.model.WorkSpec

internal class NetworkNotRoamingController(
    tracker: ConstraintTracker<NetworkState>
) : ConstraintController<NetworkState>(tracker) {

    /**
     * Matches NOT_ROAMING.
     */
    override fun hasConstraint(workSpec: WorkSpec): Boolean {
        val networkType = workSpec.constraints.requiredNetworkType
        return networkType === NetworkType.NOT_ROAMING
    }

    /**
     * Both conditions must hold: a connected roaming network is constrained, and so is a
     * disconnected one.
     */
    override fun isValueConstrained(value: NetworkState): Boolean {
        return !value.isConnected || !value.isNotRoaming
    }
}
