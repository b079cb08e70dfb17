package app.location2

import android.location.Location

/**
 * Interface for listening for locations.
 */
interface LocationSettings {

    /** Called when a new [location] is available. */
    fun onLocation(location: Location?)

    /** Called when location [available]bility changes. */
    fun onAvailabilityChanged(available: Boolean)
}
