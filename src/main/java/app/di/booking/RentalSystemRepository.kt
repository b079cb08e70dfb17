/*
 * Derives rental-system streams from configuration, device location and the user profile, and
 * holds the user's selected system. Systems and location are combined, debounced by 250 ms and
 * shared, so both nearest-system streams read the same latest pair. Those two streams are replayed
 * and connected at construction, so their logging and analytics run even with no subscriber, and
 * late subscribers get the latest value. The user system falls back to the system of the user's
 * last rental.
 */
package app.di.booking

import android.location.Location
import app.analytics.AnalyticsEvent
import app.analytics.AnalyticsSink
import app.extensions.Optional
import app.extensions.toOptional
import app.extensions.toPoint
import app.location2.LocationRepository
import logging.debug
import com.quavedor.data.configuration.model.RentalSystem
import app.configuration.ConfigurationRepository
import account.profile.ProfileRepository
import io.reactivex.Observable
import io.reactivex.rxkotlin.Observables
import java.util.concurrent.TimeUnit
import timber.log.Timber
import io.reactivex.subjects.BehaviorSubject

class RentalSystemRepository(
    configurationRepository: ConfigurationRepository,
    geolocationRepository: LocationRepository,
    userProfileRepository: ProfileRepository,
    private val analytics: AnalyticsSink,
) {
    /**
     * Starts at None, so observeSelectedSystem emits at once; only selectSystem pushes into it.
     */
    private val selectedSystemSubject = BehaviorSubject.createDefault<Optional<RentalSystem>>(Optional.None)
    private val selectedSystem: Observable<Optional<RentalSystem>> = selectedSystemSubject

    private val systems: Observable<List<RentalSystem>> = configurationRepository.getConfigFlow().map {
        it.systems
    }

    /**
     * A present config result maps to its systems list and None passes through, so callers can
     * tell missing configuration from an empty list.
     */
    private val systemsOptional: Observable<Optional<List<RentalSystem>>> = configurationRepository.getConfigResultFlow()
        .map {
            when (it) {
                is Optional.Some -> it.value.systems.toOptional()
                Optional.None -> Optional.None
            }
        }

    // Emits if systems and location are both known
    private val locationWithSystems: Observable<Pair<List<RentalSystem>, Optional<Location>>> =
        Observables.combineLatest(systems, geolocationRepository.observeLocation())
            .debounce(250L, TimeUnit.MILLISECONDS)
            .replay(1)
            .refCount()

    // Emits if location is received and systems are known
    // None if user is outside of all systems
    private val closestSystem: Observable<Optional<RentalSystem>> = locationWithSystems.map { (systems, userLocation) ->
        userLocation.getOrNull()?.let { systems.systemContaining(it.toPoint()).toOptional() } ?: Optional.None
    }.distinctUntilChanged()
        .startWith(Optional.None)
        .doOnNext { (currentSystem) ->
            analytics.trackPairEvent("current_system_physically_in", "system_id" to currentSystem?.systemId.toString())
            // Runs for the starting None and for every computed change; outside every system
            // currentSystem is null, so system_id is sent as the text "null".
            if (currentSystem != null) {
                // Set only while inside a system, so the property keeps the last one entered.
                analytics.trackEvent(AnalyticsEvent.UserPropertyEvent("last_system_physically_in", currentSystem.systemId))
            }
        }
        .replay(1)
        .apply { connect() }

    // Emits if location is received and systems are known
    private val closestSystemLogged: Observable<Optional<RentalSystem>> = locationWithSystems.map { (systems, userLocation) ->
        userLocation.getOrNull()?.takeIf { systems.isNotEmpty() }?.let { systems.closest(it.toPoint()).toOptional() } ?: Optional.None
    }.startWith(Optional.None)
        .distinctUntilChanged()
        .doOnNext { Timber.debug("Currently closest to user rental system: ${it.getOrNull()?.systemId}") }
        .replay(1)
        .apply { connect() }

    // Falls back to the system of the user's last rental when the user is in no system
    private val userSystem: Observable<Optional<RentalSystem>> =
        Observable.combineLatest(systems, closestSystem, userProfileRepository.profileStream) { system, closestSystem, profile ->
            val user = profile.getOrNull()
            (closestSystem.getOrNull() ?: system.find {
                // Reached only when closestSystem is None; yields None without a profile, a last
                // rental or a matching id, and nothing is emitted until systems and the profile
                // have each emitted.
                user != null && it.id == user.lastRental?.systemId
            }).toOptional()
        }

    /**
     * Emits again on each list change, and emits None while no system has that systemId.
     */
    fun systemById(id: String): Observable<Optional<RentalSystem>> =
        systems.map { systems -> systems.find { it.systemId == id }.toOptional() }

    fun observeUserSystem(): Observable<Optional<RentalSystem>> = userSystem

    /**
     * Picks the nearest center even outside every bounding box; the isNotEmpty check keeps closest
     * from throwing on an empty list.
     */
    fun observeClosestSystemLogged(): Observable<Optional<RentalSystem>> = closestSystemLogged

    fun observeClosestSystem(): Observable<Optional<RentalSystem>> = closestSystem

    fun observeSelectedSystem(): Observable<Optional<RentalSystem>> = selectedSystem

    fun observeSystems(): Observable<List<RentalSystem>> = systems

    fun observeSystemsOptional(): Observable<Optional<List<RentalSystem>>> = systemsOptional

    fun selectSystem(rentalSystem: Optional<RentalSystem>) {
        // Analytics run before the subject emits; a None selection sends system_id "null" and
        // leaves last_system_browsing untouched.
        analytics.trackPairEvent("current_system_browsing", "system_id" to (rentalSystem.getOrNull()?.systemId.toString()))
        rentalSystem.getOrNull()?.let { system ->
            analytics.trackEvent(AnalyticsEvent.UserPropertyEvent("last_system_browsing", system.systemId))
        }
        selectedSystemSubject.onNext(rentalSystem)
    }

    companion object
}
