package app.di.rental2

import app.di.AppComponent
import app.extensions.Optional
import app.vehicle.VehicleExtendedImpl
import app.vehicle.VehicleMinimalImpl
import com.mapbox.geojson.Point
import com.quavedor.feature.login.SignInScreen.waitFor
import stubs.backend.Seed

/** The map tests' shared steps: the seeded system's first fleet and the system itself as the app loads them, and
 *  the seeded vehicle v-101 (at the Rathausmarkt) selected as a tap on the map selects it. */
object SeededMap {

    val v101 = VehicleExtendedImpl(VehicleMinimalImpl("v-101", Point.fromLngLat(9.9920, 53.5503), null, 1), null, null)

    fun fleet(component: AppComponent) = waitFor({ "fleets" }) {
        (component.fleetRepository().getFleetsForSystem(Seed.SYSTEM_ID).blockingFirst() as? Optional.Some)?.value?.first()
    }

    fun system(component: AppComponent) = waitFor({ "system" }) {
        component.rentalSystemRepository().systemById(Seed.SYSTEM_ID).blockingFirst().getOrNull()
    }

    /** Selects [vehicle] in the seeded fleet and system, as the map does on a tap; returns the fleet. */
    fun select(component: AppComponent, vehicle: VehicleExtendedImpl = v101) =
        fleet(component).also { component.activityController().selectVehicle(it, system(component), vehicle) }
}
