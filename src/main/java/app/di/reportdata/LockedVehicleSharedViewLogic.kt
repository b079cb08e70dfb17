/*
 * Checks that the user stands near a vehicle: each emitted vehicle position is compared with the
 * device's current location, using the accuracy range from the flavor config. The returned
 * Completable completes when the check passes. It fails with a dialog-ready throwable from
 * UserLocationErrors when fine location permission is missing, no location is known, or the user
 * is out of range. These are tested in that order, so the first failing condition decides which
 * dialog the user sees.
 */
package app.di.reportdata

import app.extensions.isWithinAccuracy
import app.location2.LocationPermissionChecker
import app.location2.LocationRepository
import app.service.di.FlavorConfig
import com.mapbox.geojson.Point
import io.reactivex.Completable
import io.reactivex.Observable

class LockedVehicleSharedViewLogic(
    private val geolocationRepository: LocationRepository,
    private val locationPermissionProvider: LocationPermissionChecker,
    private val userLocationErrorFactory: UserLocationErrors,
    private val config: FlavorConfig,
) {

    /**
     * Exceptions thrown inside the flatMapCompletable mapper are caught by RxJava and delivered as
     * onError of the returned Completable, so subscribers receive the UiConvertibleThrowable as a
     * stream error.
     */
    fun resolveVehiclePosition(vehiclePosition: Observable<Point>): Completable {
        val positionAccuracyRange = config.accuracyRange
        // Without a configured accuracy range the position check is skipped
        return if(positionAccuracyRange == null) {
            Completable.complete()
        } else {
            vehiclePosition.flatMapCompletable {
                if (locationPermissionProvider.hasFineLocationPermission()) {
                    if(geolocationRepository.currentLocation != null) {
                        checkWithinRange(it, positionAccuracyRange)
                    } else {
                        throw userLocationErrorFactory.locationUnavailableError()
                    }
                } else {
                    throw userLocationErrorFactory.permissionDeniedError()
                }
            }
        }
    }

    private fun checkWithinRange(vehiclePosition: Point, positionAccuracyRange: ClosedFloatingPointRange<Float>): Completable? {
        val currentLocation = geolocationRepository.currentLocation
        return if(currentLocation != null) {
            // The configured range is passed straight to isWithinAccuracy, which decides what
            // distance counts as close enough.
            if(currentLocation.isWithinAccuracy(vehiclePosition, positionAccuracyRange)) {
                Completable.complete()
            } else {
                throw userLocationErrorFactory.tooFarAwayError()
            }
        } else {
            null
        }
    }
}
