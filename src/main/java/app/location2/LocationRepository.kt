/*
 * Holds the latest location and an availability flag in two BehaviorSubjects fed by postLocation
 * and setAvailability, and derives streams from them. locationResults combines both values; while
 * location is unavailable it checks permission first and then any pending settings error, turning
 * either into a failed Result. distinctLocations suppresses moves of less than 100 m. Both derived
 * streams replay their last value to new subscribers and share one upstream subscription while any
 * subscriber remains.
 */
package app.location2

import android.location.Location
import app.extensions.Optional
import app.extensions.optionalOf
import app.ui.UiConvertibleThrowable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.SingleSource
import io.reactivex.functions.BiFunction
import io.reactivex.rxkotlin.Observables
import io.reactivex.subjects.BehaviorSubject
import timber.log.Timber

class LocationRepository(
    locationPermissionProvider: LocationPermissionChecker,
    resolvableLocationSettingsErrorProvider: LocationSettingsErrorProvider
) {
    /**
     * Starts empty, so currentLocation is null until the first post.
     */
    private val locationSubject = BehaviorSubject.createDefault<Optional<Location>>(Optional.None)
    private val availabilitySubject = BehaviorSubject.createDefault<Boolean>(false)

    val locations: Observable<Optional<Location>> = locationSubject

    /**
     * Each combined pair maps to a Single; switchMapSingle drops a pending settings check when a
     * newer pair arrives, and distinctUntilChanged drops equal Results.
     */
    val locationResults: Observable<Result<Location?>> = Observables
        .combineLatest(locationSubject, availabilitySubject)
        .switchMapSingle(PermissionAwareLocationMapper(locationPermissionProvider, resolvableLocationSettingsErrorProvider))
        .distinctUntilChanged()
        .replay(1).refCount()

    /**
     * scan passes each new value through LocationChangeComparator together with the last kept
     * value. When the old value is kept, distinctUntilChanged drops the repeat, so a fix 40 m from
     * the kept one emits nothing while one 150 m away emits.
     */
    val distinctLocations: Observable<Optional<Location>> = locations
        .scan(LocationChangeComparator())
        .distinctUntilChanged()
        .replay(1).refCount()

    val currentLocation get() = locationSubject.value?.getOrNull()

    fun observeLocation(): Observable<Optional<Location>> = locations

    fun setAvailability(available: Boolean) {
        availabilitySubject.onNext(available)
    }

    fun postLocation(location: Location?) {
        Timber.d("New location posted: $location")
        locationSubject.onNext(location.optionalOf())
    }

    private class PermissionAwareLocationMapper(
        private val locationPermissionProvider: LocationPermissionChecker,
        private val resolvableLocationSettingsErrorProvider: LocationSettingsErrorProvider
    ) : (Pair<Optional<Location>, Boolean>) -> SingleSource<out Result<Location?>> {
        override operator fun invoke(pair: Pair<Optional<Location>, Boolean>): SingleSource<out Result<Location?>> = with(pair) {
            val location = first.getOrNull()

            when {
                // With availability false, a missing fine-location permission wins over settings.
                // Otherwise the first settings resolution becomes a failure, and an empty Maybe
                // yields success with the current, possibly null, location.
                !second -> when {
                    !locationPermissionProvider.hasFineLocationPermission() -> Single.just(
                        Result.failure<Location?>(permissionDeniedResult(LocationResult.PermissionNotGranted))
                    )
                    else -> {
                        val resolution = resolvableLocationSettingsErrorProvider
                            .resolutions
                            .map(ResolutionErrorMapper)
                            .map(ResultLocationMapper)

                        resolution.toSingle(Result.success(location))
                    }
                }
                else -> Single.just(Result.success(location))
            }
        }

        private object ResolutionErrorMapper : (ResolvableException) -> UiConvertibleThrowable {
            override fun invoke(error: ResolvableException) = settingsErrorResult(
                LocationResult.SettingsInadequate(resolvableException = error)
            )
        }

        private object ResultLocationMapper : (UiConvertibleThrowable) -> Result<Location?> {
            override fun invoke(settingsError: UiConvertibleThrowable): Result<Location?> = Result.failure(settingsError)
        }
    }

    private class LocationChangeComparator : BiFunction<Optional<Location>, Optional<Location>, Optional<Location>> {
        override fun apply(old: Optional<Location>, new: Optional<Location>): Optional<Location> {
            // Keeps the previous location while the new one is less than 100 m away from it.
            val oldLocation = old.getOrNull()
            val newLocation = new.getOrNull()
            return when {
                // Two nulls count as unchanged, and a single null counts as a change. For example,
                // a fix 99 m away keeps the old value, while one 100 m away replaces it.
                oldLocation != null && newLocation != null -> oldLocation.distanceTo(newLocation) < 100
                else -> oldLocation == newLocation
            }.takeIf { it }?.let { old } ?: new
        }
    }

    companion object
}
