/*
 * Picks one starting camera target from the last browsed system and fleet, the rental systems and
 * the user's location. Systems and location each race a timer, so a silent source becomes an empty
 * value instead of stalling combineLatest. The first combined value goes through targetFor, and
 * resolve emits at most that one target.
 */
package com.quavedor.feature.map

import android.location.Location
import app.location2.LocationRepository
import com.quavedor.data.configuration.model.RentalSystem
import com.mapbox.geojson.BoundingBox
import java.util.concurrent.TimeUnit
import app.di.booking.RentalSystemRepository
import app.di.booking.systemContaining
import app.map.di.SafeArea
import app.extensions.Optional
import app.extensions.optionalOf
import app.extensions.toPoint
import app.extensions.unwrapOptional
import app.extensions.unwrapOptionalObservable
import io.reactivex.Observable
import io.reactivex.Maybe
import app.map.ZoomLevel
import app.payment.viewmodel.Fleet
import app.payment.viewmodel.FleetRepository
import app.melroro.FleetIncentiveStore
import app.map.style.union

class CameraTargetResolver(
    private val systemsController: RentalSystemRepository,
    private val geolocationRepository: LocationRepository,
    private val lastBrowsedSystemAndFleetRepository: FleetIncentiveStore,
    private val fleetsController: FleetRepository,
) {
    /**
     * The stored state is read once with firstOrError, so later changes do not re-run the
     * resolution, and an empty state stream makes the Maybe fail.
     */
    fun resolve(): Maybe<CameraTarget> =
        Observable.combineLatest(
            lastBrowsedSystemAndFleetRepository.state
                .firstOrError()
                .flatMapObservable { (systemIdAndFleetId) ->
                    if (systemIdAndFleetId == null) {
                        // With no remembered pair a value is still emitted, because combineLatest
                        // waits for every source.
                        Observable.just(Optional.None)
                    } else {
                        fleetsController.getFleet(
                            fleetId = systemIdAndFleetId.fleetId,
                            systemId = systemIdAndFleetId.systemId,
                        ).map {
                            // Keeps the system id even when the fleet lookup yields nothing, so
                            // the last browsed system can still be used.
                            optionalOf(systemIdAndFleetId.systemId to it.getOrNull())
                        }
                    }
                },
            systemsController.observeSystems().withEmptyTimeout(),
            geolocationRepository
                .observeLocation()
                .unwrapOptionalObservable()
                .withEmptyTimeout(),
        ) { (systemIdAndFleet), systems, userLocationOptional ->
            val userLocation = userLocationOptional.getOrNull()
            optionalOf(
                targetFor(
                    systemIdAndFleet?.first,
                    systemIdAndFleet?.second,
                    systems.getOrNull(),
                    userLocation
                )
            )
        }.firstElement()
            .unwrapOptional()

    /**
     * Merges all system boxes into one: fold starts from null, takes the first box as is and
     * unions the rest, so an empty or null list yields null rather than a target.
     */
    private fun boundingBoxZoomFor(systems: List<RentalSystem>?) =
        systems
            ?.fold(null as BoundingBox?) { union, system ->
                if (union == null) system.boundingBox else union.union(system.boundingBox)
            }
            ?.let { CameraTarget.BoundingBoxZoom(it, SafeArea.DEFAULT) }

    /** Emits every item as an optional, or a single empty optional if nothing arrives before the timeout. */
    private fun <T : Any> Observable<T>.withEmptyTimeout(): Observable<Optional<T>> {
        // ambWith keeps whichever source emits first: if the timer fires before any item, the real
        // stream is dropped and only None follows.
        return map { optionalOf(it) }
            .ambWith(
                Observable.timer(FIND_EMPTY_TIMEOUT_SECONDS, TimeUnit.SECONDS)
                    .map { Optional.None }
            )
    }

    private fun targetFor(
        systemId: String?,
        fleet: Fleet?,
        systems: List<RentalSystem>?,
        userLocation: Location?,
    ): CameraTarget? {
        val userLatLng = userLocation?.toPoint()
        val lastBrowsedSystem =
            if (systemId != null && systems != null) {
                systems.firstOrNull { it.systemId == systemId }
            } else {
                null
            }
        // Order matters: the user inside a known system beats the fleet box, which beats the last
        // browsed system, which beats the union of all systems.
        return when {
            // Example: when systemContaining finds a system for the user's point, the camera
            // centres on the user at street zoom, whatever fleet was last browsed.
            userLatLng != null && systems?.systemContaining(userLatLng) != null ->
                CameraTarget.PointZoomLevel(
                    point = userLatLng,
                    zoomLevel = ZoomLevel.STREET.fadeEndFromParent,
                    safeArea = SafeArea.DEFAULT,
                )

            fleet?.boundingBox != null ->
                CameraTarget.BoundingBoxZoom(
                    requireNotNull(fleet.boundingBox),
                    safeArea = SafeArea.DEFAULT
                )

            lastBrowsedSystem != null ->
                CameraTarget.BoundingBoxZoom(
                    lastBrowsedSystem.boundingBox,
                    safeArea = SafeArea.DEFAULT,
                )

            else -> boundingBoxZoomFor(systems)
        }
    }

    companion object CameraResolverCompanion {
        /**
         * Seconds each source gets before it counts as empty.
         */
        private const val FIND_EMPTY_TIMEOUT_SECONDS = 3L
    }
}
