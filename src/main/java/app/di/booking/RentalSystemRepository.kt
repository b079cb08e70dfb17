package app.di.booking

import android.location.Location
import app.analytics.AnalyticsEvent
import app.analytics.AnalyticsSink
import app.extensions.Optional
import app.extensions.toOptional
import app.extensions.toPoint
import app.location2.GeolocationRepository
import app.logging.debug
import com.quavedor.data.configuration.model.RentalSystem
import app.configuration.ConfigurationRepository
import account.profile.ProfileRepository
import ru.q_2
import java.util.concurrent.TimeUnit

class RentalSystemRepository(
    configurationRepository: ConfigurationRepository,
    geolocationRepository: GeolocationRepository,
    userProfileRepository: ProfileRepository,
    private val analytics: AnalyticsSink,
) {
    /**
     * Starts with None, so observers see "no selection" until selectSystem is called.
     */
    private val selectedSystemSubject = xw.a_2.D1<Optional<RentalSystem>>(Optional.None)
    private val selectedSystem: q_2<Optional<RentalSystem>> = selectedSystemSubject

    /**
     * Maps each config to its system list; the optional variant below keeps a config-less state as
     * None rather than waiting.
     */
    private val systems: q_2<List<RentalSystem>> = configurationRepository.configFlow.u0 {
        it.systems
    }

    private val systemsOptional: q_2<Optional<List<RentalSystem>>> = configurationRepository.configResultFlow
        .u0 {
            when (it) {
                is Optional.Some -> it.value.systems.toOptional()
                Optional.None -> Optional.None
            }
        }

    // Emits if systems and location are both known
    private val locationWithSystems: q_2<Pair<List<RentalSystem>, Optional<Location>>> =
        vw.d_2.a(systems, geolocationRepository.observeLocation())
            .D(250L, TimeUnit.MILLISECONDS)
            .K0(1)
            .H1()

    // Emits if location is received and systems are known
    // None if user is outside of all systems
    private val closestSystem: q_2<Optional<RentalSystem>> = locationWithSystems.u0 { (systems, userLocation) ->
        userLocation.getOrNull()?.let { systems.systemContaining(it.toPoint()).toOptional() } ?: Optional.None
    }.J()
        .U0(Optional.None)
        .P { (currentSystem) ->
            analytics.trackPairEvent("current_system_physically_in", "system_id" to currentSystem?.systemId.toString())
            // The user property is only updated inside a system; leaving every system does not
            // clear it.
            if (currentSystem != null) {
                analytics.trackEvent(AnalyticsEvent.UserPropertyEvent("last_system_physically_in", currentSystem.systemId))
            }
        }
        .K0(1)
        .apply { E1() }

    // Emits if location is received and systems are known
    private val closestSystemLogged: q_2<Optional<RentalSystem>> = locationWithSystems.u0 { (systems, userLocation) ->
        userLocation.getOrNull()?.let { systems.closest(it.toPoint()).toOptional() } ?: Optional.None
    }.U0(Optional.None)
        .J()
        .P { j00.a_2.debug("Currently closest to user rental system: ${it.getOrNull()?.systemId}") }
        .K0(1)
        .apply { E1() }

    // Falls back to the system of the user's last rental when the user is in no system
    private val userSystem: q_2<Optional<RentalSystem>> =
        q_2.r(systems, closestSystem, userProfileRepository.profileStream) { system, closestSystem, profile ->
            val user = profile.getOrNull()
            (closestSystem.getOrNull() ?: system.find {
                // Without a profile, or with no last rental, no system matches and the result is
                // None.
                user != null && it.id == user.lastRental?.systemId
            }).toOptional()
        }

    fun systemById(id: String): q_2<Optional<RentalSystem>> =
        systems.u0 { systems -> systems.find { it.systemId == id }.toOptional() }

    fun observeUserSystem(): q_2<Optional<RentalSystem>> = userSystem

    /**
     * Unlike observeClosestSystem, this picks the nearest system even when the user is outside all
     * of them.
     */
    fun observeClosestSystemLogged(): q_2<Optional<RentalSystem>> = closestSystemLogged

    fun observeClosestSystem(): q_2<Optional<RentalSystem>> = closestSystem

    fun observeSelectedSystem(): q_2<Optional<RentalSystem>> = selectedSystem

    fun observeSystems(): q_2<List<RentalSystem>> = systems

    fun observeSystemsOptional(): q_2<Optional<List<RentalSystem>>> = systemsOptional

    fun selectSystem(rentalSystem: Optional<RentalSystem>) {
        // The event is sent even when clearing the selection, with "null" as the id.
        analytics.trackPairEvent("current_system_browsing", "system_id" to (rentalSystem.getOrNull()?.systemId.toString()))
        rentalSystem.getOrNull()?.let { system ->
            analytics.trackEvent(AnalyticsEvent.UserPropertyEvent("last_system_browsing", system.systemId))
        }
        // The subject is updated after analytics, so tracking is done before observers react.
        selectedSystemSubject.b(rentalSystem)
    }

    companion object
}
