/*
 * Builds a GMSLocationEngine for an activity, wired to callbacks for location updates and
 * availability changes.
 */
package app.injection.location

import android.app.Activity
import android.location.Location
import com.quavedor.location.gms.GMSLocationEngine

interface LocationEngineFactory2 {
    fun create(
        activity: Activity,
        onLocation: (Location) -> Unit,
        onAvailabilityChanged: (Boolean) -> Unit,
    ): GMSLocationEngine
}
