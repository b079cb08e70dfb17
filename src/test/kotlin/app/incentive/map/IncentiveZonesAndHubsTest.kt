/*
 * Posts a rider location, selects v-101 through SeededMap, and subscribes to the zone and hub
 * streams from IncentiveZoneStateSource and HubIncentiveDataProvider. It waits for each stream to
 * reach an expected value: zone 7 with a 0.50 discount that the rider stands in, check-in at that
 * zone from IncentiveZoneMonitor, and hub 1 with a 1.00 discount within threshold. A second,
 * distant fix must then turn both nearby results to their none values. Each subscription stores
 * its latest item in a local variable that waitFor reads, and all are disposed at the end.
 */
package app.incentive.map

import android.location.Location
import android.os.SystemClock
import app.di.rental2.SeededMap
import app.extensions.Optional
import com.quavedor.application.App
import com.quavedor.data.rental.model.CheckInLocation
import com.quavedor.feature.login.SignInScreen.signInToMainScreen
import com.quavedor.feature.login.SignInScreen.waitFor
import io.reactivex.Observable
import java.math.BigDecimal
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import stubs.backend.BackendStandIn
import stubs.backend.TestBackend

/**
 * The incentive zones and discounted hubs of the selected vehicle (IncentiveZoneStateSource,
 * HubIncentiveDataProvider from the App's graph, over the vehicle's conditions from the backend stand-in), and the
 * zone and hub the rider stands in or near.
 */
@RunWith(RobolectricTestRunner::class)
class IncentiveZonesAndHubsTest {

    @After
    fun stopBackend() = BackendStandIn.stop()

    @Test
    fun selectedVehicleShowsItsIncentiveZoneAndDiscountedHub() {
        TestBackend.start()
        val app = RuntimeEnvironment.getApplication() as App
        signInToMainScreen(app)
        val component = app.component
        val location = component.locationRepository()
        // The rider stands at the north edge of the Rathausmarkt, 200 m from v-101 and 190 m from the Jungfernstieg hub.
        location.postLocation(Location("gps").apply { latitude = 53.5513; longitude = 9.9924; accuracy = 10f; elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos() })
        val fleet = SeededMap.select(component)

        // The selected vehicle id is supplied as a single-item Observable.
        val zones = component.incentiveZoneStateSource().buildZoneStates(Observable.just(Optional.Some("v-101")), true)
        var state: ZonesState? = null
        var nearby: NearbyZoneResult? = null
        val z = zones.incentiveZonesState.subscribe { state = it }
        val n = zones.incentiveNearbyZone.subscribe { nearby = it }
        // singleOrNull accepts exactly one zone; none or several yield null and the wait
        // continues.
        val zone = waitFor({ "zones: $state" }) { (state as? ZonesState.Loaded)?.zones?.singleOrNull() }
        assertEquals(7, zone.id)
        // Half the moped's unlock fee (1.00 EUR).
        assertEquals(0, BigDecimal("0.50").compareTo(zone.discount.amount))
        assertEquals(zone, waitFor({ "rider in the zone: $nearby" }) { (nearby as? NearbyZoneResult.UserInZone)?.zone })
        // Ending the ride here checks in at the zone (the check-out location of IncentiveZoneMonitor).
        var checkIn: Optional<CheckInLocation>? = null
        // This subscription is disposed right after its check, unlike the others, which stay open
        // until the end.
        val m = component.incentiveZoneMonitor().incentiveZoneState.subscribe { it -> checkIn = it }
        assertEquals(CheckInLocation.Zone(7), waitFor({ "check-in location: $checkIn" }) { checkIn?.getOrNull() })
        m.dispose()

        val hubs = component.hubIncentiveDataProvider()
            .buildHubIncentiveData(Observable.just(Optional.Some(fleet.hubsOrEmpty)), "v-101", true)
        var discounted: Map<Long, HubWithIncentive>? = null
        var nearHub: NearbyHub? = null
        val h = hubs.hubs.subscribe { discounted = it }
        val nh = hubs.nearbyHub.subscribe { nearHub = it }
        // The Jungfernstieg hub holds one free vehicle, fewer than it wants: ending there waives the unlock fee.
        val hub = waitFor({ "discounted hubs: $discounted" }) { discounted?.get(1L)?.takeIf { it.incentive != null } }
        assertEquals(0, BigDecimal("1.00").compareTo(hub.incentive!!.discount.amount))
        waitFor({ "hub nearby: $nearHub" }) { nearHub as? NearbyHub.ClosestNearbyHubInThreshold }

        // Harmless mistake: the rider walks off to the Landungsbrücken, far from the zone and the hub.
        location.postLocation(Location("gps").apply { latitude = 53.5452; longitude = 9.9660 })
        waitFor({ "no zone nearby: $nearby" }) { nearby.takeIf { it == NearbyZoneResult.NoZoneNearby } }
        waitFor({ "no hub nearby: $nearHub" }) { nearHub.takeIf { it == NearbyHub.NoHubNearby } }
        listOf(z, n, h, nh).forEach { it.dispose() }
    }
}
