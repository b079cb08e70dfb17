/*
 * Builds a LocationObserver for an activity that reports locations and availability changes
 * through the two callbacks.
 */
package app.location2

import android.app.Activity
import android.location.Location

interface LocationEngineFactory {
    fun startUpdates(
        activity: Activity,
        locationCallback: (Location) -> Unit,
        locationAvailabilityChange: (Boolean) -> Unit
    ): LocationObserver
}
