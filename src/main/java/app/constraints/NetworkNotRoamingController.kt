package app.constraints

import androidx.work.impl.constraints.NetworkState
import android.os.Build
import androidx.work.NetworkType
import androidx.work.impl.constraints.trackers.ConstraintTracker
import androidx.work.impl.model.WorkSpec

internal class NetworkNotRoamingController(
    tracker: ConstraintTracker<NetworkState>
) : ConstraintController<NetworkState>(tracker) {

    /**
     * Matches UNMETERED, and also TEMPORARILY_UNMETERED, but the latter only on API 30 (R) and
     * later.
     */
    override fun hasConstraint(workSpec: WorkSpec): Boolean {
        val networkType = workSpec.constraints.requiredNetworkType
        return networkType === NetworkType.UNMETERED ||
                (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R &&
                        networkType === NetworkType.TEMPORARILY_UNMETERED)
    }

    override fun isValueConstrained(value: NetworkState): Boolean {
        return !value.isConnected || value.isNotRoaming
    }
}
