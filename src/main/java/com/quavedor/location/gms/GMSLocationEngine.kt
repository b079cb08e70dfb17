/*
 * Tracks the device location through the Play services fused provider. It forwards each fix and
 * each availability change to both the LocationSettings receiver and the constructor callbacks.
 * Starting tracking first delivers the last known location. It then removes the one shared
 * LocationCallback before requesting updates with it again. Stopping removes that callback.
 * Settings checks are skipped when Play services are unavailable; otherwise they go through
 * LocationSettingsChecker, using a request built from the shared companion LocationRequest.
 */
package com.quavedor.location.gms

import android.annotation.SuppressLint
import android.app.Activity
import android.location.Location
import app.analytics.AnalyticsSink
import app.injection.location.LocationSettingsChecker
import app.location2.LocationObserver
import app.location2.LocationSettings
import app.location2.LocationSettingsResult
import logging.AppLogger
import com.quavedor.common.error.ErrorTracker
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationAvailability
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.LocationSettingsRequest
import com.google.android.gms.location.SettingsClient
import com.google.android.gms.tasks.Task
import logging.Logger

/**
 * Permission lint is suppressed for the whole class, so callers must hold location permission
 * before they start tracking.
 */
@SuppressLint("MissingPermission")
class GMSLocationEngine(
    private val activity: Activity,
    private val locationCallback: (Location?) -> Unit,
    private val locationAvailabilityChange: (Boolean) -> Unit,
    private val defaultReceiver: LocationSettings,
    private val errorTracker: ErrorTracker,
    private val analytics: AnalyticsSink
): LocationObserver {

    /**
     * The clients are created from the activity on first use, so constructing the engine does no
     * Play services work.
     */
    private val fusedClient: FusedLocationProviderClient by lazy { LocationServices.getFusedLocationProviderClient(activity) }
    private val settingsClient: SettingsClient by lazy { LocationServices.getSettingsClient(activity) }
    private val settingsChecker: LocationSettingsChecker by lazy { LocationSettingsChecker(settingsClient) }

    /**
     * One callback instance serves both live results and the last-known location, so both paths
     * reach the same receivers in the same order.
     */
    private val locationListener = object : LocationCallback() {
        override fun onLocationResult(locationResult: LocationResult) {
            Logger.log("Location result : $locationResult")
            // Only the newest fix of each result batch is forwarded.
            handleLocation(locationResult.lastLocation)
        }

        override fun onLocationAvailability(locationAvailability: LocationAvailability) {
            val isAvailable = locationAvailability.isLocationAvailable
            AppLogger.debug(Logger.tag("Location"), "Location availability : $isAvailable")
            // The settings receiver is notified before the constructor callback, the same order
            // handleLocation uses.
            defaultReceiver.onAvailabilityChanged(isAvailable)
            locationAvailabilityChange(isAvailable)
        }

        fun handleLocation(location: Location?) {
            Logger.log("New last location handled : $location")
            // Mock-provider fixes are still delivered and only add an analytics event; a null
            // location skips the check.
            if (location?.isFromMockProvider == true) analytics.trackPairEvent("location_from_mock_provider")
            defaultReceiver.onLocation(location)
            locationCallback(location)
        }

    }

    override fun checkLocationSettings(
        alwaysShow: Boolean,
        locationSettingsCheckCallback: (LocationSettingsResult) -> Unit
    ) {
        // Without Play services the callback is never invoked, so callers must not wait on it.
        if (!isPlayServicesAvailable(activity)) return

        val settingsRequest = buildSettingsRequest(alwaysShow)
        settingsChecker.checkSettings(settingsRequest, locationSettingsCheckCallback)
    }

    override fun stopLocationTracking() {
        Logger.log("Location updates stopped")
        removeLocationUpdates2()
    }

    override fun startLocationTracking() {
        Logger.log("Location updates started")
        requestLocationUpdates2()
    }

    private fun requestLocationUpdates2() {
        AppLogger.debug(Logger.tag("Location"), "Location updates requested")

        // The last-known lookup runs alongside the update request; binding the listener to the
        // activity drops it when the activity stops.
        fusedClient.lastLocation.addOnCompleteListener(activity, ::onLastLocation)

        // Updates are requested only after removal finishes, whether it succeeded or failed,
        // because continueWithTask runs in either case.
        removeLocationUpdates2().continueWithTask { task ->
            Logger.log("Continuing after listener cleanup")
            // With a null looper, callbacks are delivered on the thread running this continuation.
            fusedClient.requestLocationUpdates(locationRequest, locationListener, null)
                .addOnCompleteListener(activity, ::logRequestComplete)
        }
    }

    /**
     * A failed lookup is only logged; a successful one goes through handleLocation even when the
     * result is null.
     */
    private fun onLastLocation(task: Task<Location>) {
        if (task.isSuccessful) {
            Logger.log("Last location retrieval ${task.result}")
            locationListener.handleLocation(task.result)
        } else {
            AppLogger.error(Logger, task.exception, "Last location retrieval failed")
        }
    }

    private fun logRequestComplete(task: Task<Void>) {
        Logger.log("Completed location request task")
    }

    @SuppressLint("MissingPermission")
    private fun removeLocationUpdates2(): Task<Void> {
        // Returns the removal task so requestLocationUpdates2 can chain on it;
        // stopLocationTracking ignores it.
        return fusedClient.removeLocationUpdates(locationListener)
            .addOnCompleteListener(activity, ::logRemovalComplete)

    }

    private fun logRemovalComplete(task: Task<Void>) {
        Logger.log("Completed location updates removal")
    }

    private fun isPlayServicesAvailable(activity: Activity): Boolean {
        val instance = GoogleApiAvailability.getInstance()
        val resultCode = instance.isGooglePlayServicesAvailable(activity)
        // Resolvable errors show the Play services dialog, and any other error is logged and
        // reported; both cases return false.
        if (resultCode != ConnectionResult.SUCCESS) {
            if (instance.isUserResolvableError(resultCode)) {
                // 1104 is the request code of the resolution dialog
                instance.showErrorDialogFragment(activity, resultCode, 1104)
            } else {
                AppLogger.warn(Logger.tag("Location"), "This device does not support play services")
                errorTracker.warning("Device seems to not have google services : $resultCode", IllegalStateException("No play services found on device"))
            }

            return false
        }

        return true
    }

    companion object {

        /**
         * Shared by all instances: asks for updates every 5000 ms, never faster than 1000 ms, at
         * high accuracy; the settings check uses this same request.
         */
        private val locationRequest: LocationRequest by lazy {
            LocationRequest.create().apply {
                setInterval(5000)
                setFastestInterval(1000)
                setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY)
            }
        }

        /**
         * SettingsChecker also calls this, always with alwaysShow set to true.
         */
        fun buildSettingsRequest(alwaysShow: Boolean): LocationSettingsRequest {
            return LocationSettingsRequest.Builder()
                .setAlwaysShow(alwaysShow)
                .addLocationRequest(locationRequest)
                .build()
        }
    }
}
