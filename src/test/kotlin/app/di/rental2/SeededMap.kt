/*
 * Collects the steps the map tests repeat. It awaits the seeded fleet and system through the
 * AppComponent repositories, selects a vehicle through the activity controller, and opens the
 * signed-in main screen and finds its map fragment. It also awaits the parking-photo dialog and
 * tells registered network callbacks the device is online. Every lookup is a waitFor call whose
 * block yields null until the value exists; the first lambda names what is awaited.
 */
package app.di.rental2

import android.net.ConnectivityManager
import androidx.navigation.fragment.NavHostFragment
import app.di.AppComponent
import app.extensions.Optional
import app.vehicle.VehicleExtendedImpl
import app.vehicle.VehicleMinimalImpl
import com.mapbox.geojson.Point
import com.quavedor.R
import com.quavedor.altelio.AlteLioDialogFragment
import com.quavedor.application.App
import com.quavedor.feature.login.SignInScreen.signInToMainScreen
import com.quavedor.feature.login.SignInScreen.waitFor
import com.quavedor.feature.main.MainActivity
import com.quavedor.feature.map.MainMapFragment
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowNetwork
import stubs.backend.Seed

/** The map tests' shared steps: the seeded system's first fleet and the system itself as the app loads them, and
 *  the seeded vehicle v-101 (at the Rathausmarkt) selected as a tap on the map selects it. */
object SeededMap {

    /**
     * Point.fromLngLat takes longitude first, so this point is latitude 53.5503, longitude 9.9920.
     * The id is v-101, the vehicle the backend seeds.
     */
    val v101 = VehicleExtendedImpl(VehicleMinimalImpl("v-101", Point.fromLngLat(9.9920, 53.5503), null, 1), null, null)

    /**
     * blockingFirst reads only the first emission. Anything but Optional.Some yields null; a Some
     * holding an empty list makes first() throw NoSuchElementException.
     */
    fun fleet(component: AppComponent) = waitFor({ "fleets" }) {
        (component.fleetRepository().getFleetsForSystem(Seed.SYSTEM_ID).blockingFirst() as? Optional.Some)?.value?.first()
    }

    fun system(component: AppComponent) = waitFor({ "system" }) {
        component.rentalSystemRepository().systemById(Seed.SYSTEM_ID).blockingFirst().getOrNull()
    }

    /** Selects [vehicle] in the seeded fleet and system, as the map does on a tap; returns the fleet. */
    fun select(component: AppComponent, vehicle: VehicleExtendedImpl = v101) =
        fleet(component).also { component.activityController().selectVehicle(it, system(component), vehicle) }

    /** Signed in, the main screen opened as the launcher opens it; returns the screen and its map (the start of its graph). */
    fun mainMap(app: App): Pair<ActivityController<MainActivity>, MainMapFragment> {
        signInToMainScreen(app)
        // newIntent builds the intent the app itself uses for this screen. setup drives the
        // activity through create to resume, so the nav host fragment exists on the next line.
        val screen = Robolectric.buildActivity(MainActivity::class.java, MainActivity.newIntent(app)).setup()
        val navHost = screen.get().supportFragmentManager.findFragmentById(R.id.navHostFragment) as NavHostFragment
        // The nav host's first child is the graph's start destination. The block yields null until
        // that child exists and is a MainMapFragment.
        return screen to waitFor({ "map screen" }) { navHost.childFragmentManager.fragments.firstOrNull() as? MainMapFragment }
    }

    /** The parking-photo request the main screen's map shows once it sees a rental end. */
    fun awaitParkingPhotoRequest(main: MainActivity): android.app.Dialog {
        // single() requires exactly one child in the nav host, meaning the map must still be the
        // only destination shown.
        val map = main.supportFragmentManager.findFragmentById(R.id.navHostFragment)!!.childFragmentManager.fragments.single()
        return waitFor({ "parking photo asked for" }) {
            map.childFragmentManager.fragments.filterIsInstance<AlteLioDialogFragment>().firstOrNull()?.dialog?.takeIf { it.isShowing }
        }
    }

    /** The device online: each call tells the network callbacks the app registered since the last that the network
     *  is up, as Android tells them (the map loads no vehicles before); call it while waiting. */
    fun online(app: App): () -> Unit {
        val connectivity = shadowOf(app.getSystemService(ConnectivityManager::class.java))
        val told = mutableSetOf<ConnectivityManager.NetworkCallback>()
        // filter(told::add) passes only callbacks that were not yet in the set, so each callback
        // is told once however often the returned function runs. Each callback receives a shadow
        // network in onAvailable.
        return { connectivity.networkCallbacks.filter(told::add).forEach { it.onAvailable(ShadowNetwork.newInstance(1)) } }
    }
}
