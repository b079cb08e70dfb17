/*
 * Holds no state: each call reads the installer's flag again, so a change there shows on the next
 * call.
 */
package flags

import app.map.vehiclefilter.VehicleFilterFabInstaller

/**
 * Feature flags of the build: the flag is on when the vehicle model filter is installed (its installer's
 * `enabled`), so the models the renter hides are read from their store.
 */
object FeatureFlags {
    fun isEnabled(): Boolean = VehicleFilterFabInstaller.enabled
}
