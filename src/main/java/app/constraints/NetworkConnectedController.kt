/*
 * Matches work whose required network type is exactly CONNECTED, and judges the tracked
 * NetworkState. Connectivity alone suffices before API 26, while newer versions also require
 * validation.
 */
package app.constraints

import androidx.work.impl.constraints.NetworkState
import android.os.Build
import androidx.work.NetworkType
import androidx.work.impl.constraints.trackers.ConstraintTracker
import androidx.work.impl.model.WorkSpec

internal class NetworkConnectedController(
    tracker: ConstraintTracker<NetworkState>
) : ConstraintController<NetworkState>(tracker) {

    override fun hasConstraint(workSpec: WorkSpec): Boolean {
        return workSpec.constraints.requiredNetworkType === NetworkType.CONNECTED
    }

    /**
     * On API 26 and above, a connected but unvalidated network still counts as constrained. Older
     * versions check only isConnected.
     */
    override fun isValueConstrained(value: NetworkState): Boolean {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            !value.isConnected || !value.isValidated
        } else !value.isConnected
    }
}
