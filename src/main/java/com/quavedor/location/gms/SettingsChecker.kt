/*
 * Exposes location-settings problems as an RxJava Maybe. Each subscription runs a fresh check with
 * the request GMSLocationEngine builds, with alwaysShow set. A resolvable problem emits its
 * exception, while success and unresolvable problems complete empty.
 */
package com.quavedor.location.gms

import android.content.Context
import app.injection.location.LocationSettingsChecker
import app.location2.LocationSettingsResult
import app.location2.LocationSettingsErrorProvider
import app.location2.ResolvableException
import logging.AppLogger
import com.google.android.gms.location.LocationServices
import logging.Logger
import io.reactivex.Maybe
import io.reactivex.MaybeEmitter

class SettingsChecker(
    private val context: Context
) : LocationSettingsErrorProvider {

    /**
     * Nothing runs until subscription, and each subscriber triggers its own settings check.
     */
    override val resolutions: Maybe<ResolvableException>
        get() = Maybe.create { emitter -> requestSettingsCheck(emitter) }

    private fun requestSettingsCheck(emitter: MaybeEmitter<ResolvableException>) {
        AppLogger.debug(Logger.tag("Location"), "Location settings check requested")

        val settingsClient = LocationServices.getSettingsClient(context)
        val checker = LocationSettingsChecker(settingsClient)
        val settingsRequest = GMSLocationEngine.buildSettingsRequest(true)

        // If the subscriber disposes before the result arrives, the callback returns early and
        // emits nothing.
        checker.checkSettings(settingsRequest) { result ->
            if (emitter.isDisposed) return@checkSettings
            when (result) {
                is LocationSettingsResult.Resolvable -> {
                    AppLogger.debug(Logger.tag("Location"), "Location settings change resolvable")
                    emitter.onSuccess(result.resolvableApiException)
                }
                is LocationSettingsResult.Unresolvable -> {
                    // Unresolvable failures are only logged, so subscribers see plain completion,
                    // the same as when no change is needed.
                    AppLogger.error(Logger.tag("Location"), result.exception, "Location settings change isn't possible")
                    emitter.onComplete()
                }
                LocationSettingsResult.Success -> {
                    AppLogger.debug(Logger.tag("Location"), "Location settings change not needed")
                    emitter.onComplete()
                }
            }
        }
    }
}
