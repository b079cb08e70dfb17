/*
 * Asks Play services whether the device location settings satisfy a request and reports a single
 * LocationSettingsResult through a callback. A successful check reports Success. A failure goes
 * through onSettingsFailure, which turns it into Resolvable when a resolution is available.
 * SETTINGS_CHANGE_UNAVAILABLE becomes Unresolvable carrying the exception, and any other status
 * becomes Unresolvable with an IllegalStateException.
 */
package app.injection.location

import app.location2.LocationSettingsResult
import app.location2.LocationSettingsResult.Resolvable
import app.location2.LocationSettingsResult.Success
import app.location2.LocationSettingsResult.Unresolvable
import app.location2.ResolvableException
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.common.api.ResolvableApiException
import com.google.android.gms.location.LocationSettingsRequest
import com.google.android.gms.location.LocationSettingsResponse
import com.google.android.gms.location.LocationSettingsStatusCodes
import com.google.android.gms.location.SettingsClient
import logging.Logger

class LocationSettingsChecker(private val settingsClient: SettingsClient) {

    fun checkSettings(
        locationSettingsRequest: LocationSettingsRequest,
        resultCallback: (LocationSettingsResult) -> Unit
    ) {
        // Both listeners hang off the same Task, and a Task completes either successfully or with
        // a failure, so resultCallback fires once per check.
        val resultTask = settingsClient.checkLocationSettings(locationSettingsRequest)
            .addOnFailureListener { exception ->
                onSettingsFailure(resultCallback, exception)
            }

        resultTask.addOnSuccessListener { response: LocationSettingsResponse ->
            Logger.log("Location settings changed after request ${response.locationSettingsStates}")
            resultCallback(Success)
        }
    }

    private fun onSettingsFailure(
        resultCallback: (LocationSettingsResult) -> Unit,
        exception: Exception
    ) {
        val statusException = exception as ApiException
        val result = when {
            // Both tests are needed because the status code alone does not guarantee a resolution
            // intent. A RESOLUTION_REQUIRED exception that is not a ResolvableApiException skips
            // this branch and the next one, and lands in else.
            statusException.statusCode == RESOLUTION_REQUIRED && statusException is ResolvableApiException -> {
                val resolution = ResolvableException(
                    statusException.resolution,
                    statusException
                )
                // Wraps the PendingIntent so a caller can start the system dialog that lets the
                // user change settings.
                Resolvable(resolution)
            }

            statusException.statusCode == LocationSettingsStatusCodes.SETTINGS_CHANGE_UNAVAILABLE -> Unresolvable(statusException)
            else -> Unresolvable(IllegalStateException("Undocumented behavior"))
        }
        resultCallback(result)
    }

    companion object {
        /**
         * Alias for the Play services status code, compared against statusCode above.
         */
        private const val RESOLUTION_REQUIRED = LocationSettingsStatusCodes.RESOLUTION_REQUIRED
    }
}
