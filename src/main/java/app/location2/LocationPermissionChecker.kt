package app.location2

import android.Manifest
import android.content.Context
import app.extensions.hasPermission

/**
 * Entry point for manually checking for the location permission granted state.
 */
class LocationPermissionChecker(private val appContext: Context) {
    /** Checks whether the fine location permission has been granted */
    fun hasFineLocationPermission(): Boolean
        = appContext.hasPermission(Manifest.permission.ACCESS_FINE_LOCATION)
}
