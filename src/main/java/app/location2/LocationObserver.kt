/*
 * Ties location tracking to a lifecycle, with onStart starting tracking and onStop stopping it.
 * Implementations also check location settings and report a LocationSettingsResult through a
 * callback.
 */
package app.location2

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

interface LocationObserver : DefaultLifecycleObserver {

    override fun onStart(owner: LifecycleOwner) = startLocationTracking()

    override fun onStop(owner: LifecycleOwner) = stopLocationTracking()

    fun startLocationTracking()

    fun stopLocationTracking()

    fun checkLocationSettings(forceCheck: Boolean, settingsCheckResultCallback: (LocationSettingsResult) -> Unit)
}
