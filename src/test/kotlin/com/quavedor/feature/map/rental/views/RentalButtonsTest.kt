/*
 * Checks the vehicle pane's buttons on a real MainActivity, with a fresh test backend for each
 * test. They cover reserving, the welcome dialog for a system the rider has not used yet,
 * cancelling with confirmation, starting a rental from a reservation, direct check-in, and pause
 * with resume. mainScreen signs in, posts the rider's location and records into seen every
 * ActivityState the controller emits. select puts a vehicle into the controller as a marker tap
 * would. A refusal is told apart from an attempt not yet started by seen holding the starting
 * state while the current activity is no longer pending.
 */
package com.quavedor.feature.map.rental.views

import android.content.DialogInterface
import android.location.Location
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import app.activity.ActivityState
import app.activity.ActivityState.RentalActivity
import app.activity.ActivityState.ReservationActivity
import app.di.R
import app.di.rental2.SeededMap
import app.vehicle.VehicleExtendedImpl
import app.vehicle.VehicleMinimalImpl
import com.mapbox.geojson.Point
import com.quavedor.application.App
import com.quavedor.data.rental.model.CheckInIdentifier
import com.quavedor.feature.activitycontroller.StartRentalUserInput
import com.quavedor.feature.login.SignInScreen.signInToMainScreen
import com.quavedor.feature.login.SignInScreen.waitFor
import com.quavedor.feature.main.MainActivity
import com.quavedor.feature.map.rental.views.rental.pauserental.PauseRentalButton
import com.quavedor.feature.map.rental.views.rentalactionbutton.RentalActionButton
import com.quavedor.feature.map.rental.views.reservation.cancel.CancelReservationButton
import com.quavedor.feature.map.rental.views.reservation.directcheckin.DirectCheckInButton
import com.quavedor.feature.map.rental.views.reservation.startrental.StartRentalButton
import com.quavedor.feature.map.rental.views.vehicleselected.startreservation.ReserveButton
import java.util.concurrent.CopyOnWriteArrayList
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowDialog
import stubs.backend.BackendStandIn
import stubs.backend.Seed
import stubs.backend.TestBackend

/**
 * Reserving, renting and pausing through the vehicle pane's own buttons (reserve, direct check-in, cancel, start, pause, resume)
 * on the main screen's map, each injected as a view of the main screen (AppComponent viewInjectorFactories), against
 * the backend stand-in; the vehicle is selected in the App's ActivityController as a tap on the map does.
 */
@RunWith(RobolectricTestRunner::class)
class RentalButtonsTest {

    /**
     * Getters, so every read goes to the backend started by freshBackend for this test.
     */
    private val backend get() = BackendStandIn.state
    /**
     * first throws if the seed has no user with this email, which fails the test at once.
     */
    private val rider get() = backend.users.values.first { it.email == Seed.USER_EMAIL }
    private val app get() = RuntimeEnvironment.getApplication() as App
    private val controller get() = app.component.activityController()
    /**
     * CopyOnWriteArrayList, because the activity stream may add states from other threads while
     * the test reads or clears the list.
     */
    private val seen = CopyOnWriteArrayList<ActivityState>()

    @Before
    fun freshBackend() = TestBackend.start()

    @After
    fun stopBackend() = BackendStandIn.stop()

    @Test
    fun reserveButtonReservesSelectedVehicleAndCancelGivesItBack() {
        val main = mainScreen()
        val reserve = main.findViewById<ReserveButton>(R.id.reserveButton)
        // The click goes to the inner view held by ReserveButton, not to ReserveButton itself.
        val button = reserve.findViewById<View>(R.id.reserveInternalButton)

        // Harmless mistake: a vehicle the server does not know is refused; nothing is reserved, the button works again.
        select("v-999")
        assertTrue(button.performClick())
        waitFor({ "refused (${controller.getCurrentActivity()})" }) {
            // Three conditions together: the button is clickable again, a StartingReservation was
            // seen so the attempt really began, and the activity is no longer pending. Without the
            // second, an attempt not yet started would pass as refused.
            button.takeIf { it.isClickable && seen.any { s -> s is ActivityState.StartingReservation } && !controller.getCurrentActivity().isPending }
        }
        // After the refusal the controller is back at Idle.
        assertEquals(ActivityState.Idle, controller.getCurrentActivity())
        assertNull(backend.reservationOf(rider))

        select("v-101")
        assertTrue(button.performClick())
        val reserved = waitFor({ "reserved (${controller.getCurrentActivity()})" }) { controller.getCurrentActivity() as? ReservationActivity.ActiveReservation }
        assertEquals("v-101", reserved.reservation.vehicle.id)
        assertEquals("v-101", backend.reservationOf(rider)!!.vehicleId)

        // The cancel button, confirmed, gives the vehicle back.
        assertTrue(main.findViewById<CancelReservationButton>(R.id.cancelReservationButton).performClick())
        // ShadowDialog.getLatestDialog gives the last dialog created, and only a showing
        // AlertDialog ends the wait.
        waitFor({ "cancel confirmation" }) { (ShadowDialog.getLatestDialog() as? AlertDialog)?.takeIf { it.isShowing } }
            .getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        waitFor({ "cancelled (${controller.getCurrentActivity()})" }) { controller.getCurrentActivity().takeIf { it == ActivityState.Idle } }
        assertNull(backend.reservationOf(rider))
    }

    @Test
    fun reserveInSystemNotRiddenYetAsksFirst() {
        // A rider who has not ridden in Hamburg yet is welcomed to the system before the reservation is made.
        rider.usedSystems.clear()
        val main = mainScreen()
        val button = main.findViewById<ReserveButton>(R.id.reserveButton).findViewById<View>(R.id.reserveInternalButton)

        select("v-101")
        assertTrue(button.performClick())
        val welcome = waitFor({ "welcome to the system (${controller.getCurrentActivity()})" }) {
            (ShadowDialog.getLatestDialog() as? AlertDialog)?.takeIf { it.isShowing }
        }
        // The dialog's message is matched exactly.
        assertEquals("You are now in Hamburg.", welcome.findViewById<TextView>(android.R.id.message)!!.text.toString())
        // Nothing is reserved while the welcome dialog is open.
        assertNull(backend.reservationOf(rider))

        // Confirming the welcome lets the reservation go ahead; the dialog must close afterwards.
        welcome.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        val reserved = waitFor({ "reserved (${controller.getCurrentActivity()})" }) { controller.getCurrentActivity() as? ReservationActivity.ActiveReservation }
        assertEquals("v-101", reserved.reservation.vehicle.id)
        assertEquals("v-101", backend.reservationOf(rider)!!.vehicleId)
        assertFalse(welcome.isShowing)
    }

    @Test
    fun startRentalButtonStartsReservedVehicleAfterCancelIsBackedOut() {
        val main = mainScreen()
        // Reserved through the controller and blocked on, so only the cancel and start buttons are
        // under test here.
        controller.reserveVehicle(Seed.SYSTEM_ID, "v-101", emptyMap()).blockingAwait()
        val cancel = main.findViewById<CancelReservationButton>(R.id.cancelReservationButton)
        val start = main.findViewById<StartRentalButton>(R.id.startRentalButton)

        // Harmless mistake: the cancel button asks first; backing out of it keeps the reservation.
        assertTrue(cancel.performClick())
        val dialog = waitFor({ "cancel confirmation" }) { (ShadowDialog.getLatestDialog() as? AlertDialog)?.takeIf { it.isShowing } }
        // The negative button backs out of the cancel.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        // Waits for the dialog to close before checking that the reservation remains.
        waitFor({ "confirmation closed" }) { dialog.takeIf { !it.isShowing } }
        assertTrue(controller.getCurrentActivity() is ReservationActivity.ActiveReservation)
        assertNotNull(backend.reservationOf(rider))

        assertTrue(start.performClick())
        val rental = waitFor({ "rental (${controller.getCurrentActivity()})" }) { controller.getCurrentActivity() as? RentalActivity.ActiveRental }.rental
        assertEquals("v-101", rental.vehicle.id)
        // The backend's rental for this id records one rider.
        assertEquals(1, backend.rentals.getValue(rental.rentalId).riders)
        // Starting the rental used up the reservation on the backend.
        assertNull(backend.reservationOf(rider))
    }

    @Test
    fun directCheckInButtonRentsSelectedVehicle() {
        val main = mainScreen()
        val checkIn = main.findViewById<DirectCheckInButton>(R.id.directCheckinButton)

        // Harmless mistake: another rider took v-202 a moment before; the check-in is refused and no rental runs.
        backend.vehicles.getValue("v-202").heldBy = "someone-else"
        select("v-202")
        assertTrue(checkIn.performClick())
        waitFor({ "refused (${controller.getCurrentActivity()})" }) {
            // As with the reserve refusal, StartingDirectRental must have been seen and the
            // activity must no longer be pending before the refusal is taken as final.
            seen.takeIf { it.any { s -> s is ActivityState.StartingDirectRental } && !controller.getCurrentActivity().isPending }
        }
        assertNull(backend.activeRentalOf(rider))

        select("v-201")
        assertTrue(checkIn.performClick())
        val rental = waitFor({ "rental (${controller.getCurrentActivity()})" }) { controller.getCurrentActivity() as? RentalActivity.ActiveRental }.rental
        assertEquals("v-201", rental.vehicle.id)
        assertEquals("v-201", backend.activeRentalOf(rider)!!.vehicleId)
    }

    @Test
    fun pausedRentalViewResumesRental() {
        val main = mainScreen()
        // Started through the controller and blocked on, so the test begins in an active rental
        // without using the pane.
        controller.startRentalWithIdentifier(CheckInIdentifier.VehicleIdentifier("v-201"), StartRentalUserInput(1), null, false)
            .blockingAwait()
        val rentalId = (controller.getCurrentActivity() as RentalActivity.ActiveRental).rental.rentalId
        val pause = main.findViewById<PauseRentalButton>(R.id.pauseButton)
        val resume = main.findViewById<RentalActionButton<*>>(R.id.resumeRentalButton)

        // Resuming a rental that is not paused is no transition the controller makes.
        controller.resumeRental().blockingAwait()
        assertTrue(controller.getCurrentActivity() is RentalActivity.ActiveRental)

        assertTrue(pause.performClick())
        waitFor({ "paused (${controller.getCurrentActivity()})" }) { controller.getCurrentActivity() as? RentalActivity.PausedRental }
        // The backend marks the pause by setting pausedSince.
        assertNotNull(backend.rentals.getValue(rentalId).pausedSince)

        // Harmless mistake: a second tap on pause while paused is no transition; the rental stays paused as it was.
        seen.clear()
        // The view accepts the second tap, and the check below proves it started no PausingRental.
        assertTrue(pause.performClick())
        // Resume is tapped right after, with no wait between the two taps.
        assertTrue(resume.performClick())
        waitFor({ "resumed (${controller.getCurrentActivity()})" }) { controller.getCurrentActivity() as? RentalActivity.ActiveRental }
        assertTrue("no second pause: $seen", seen.none { it is RentalActivity.PausingRental })
        // pausedSince is null again once the rental has resumed.
        assertNull(backend.rentals.getValue(rentalId).pausedSince)
    }

    /** Signed in, standing at the Jungfernstieg (inside the Hamburg system), on the main screen; the activity is recorded. */
    private fun mainScreen(): MainActivity {
        signInToMainScreen(app)
        // The location is posted before MainActivity is built.
        app.component.locationRepository().postLocation(Location("gps").apply { latitude = 53.5530; longitude = 9.9925 })
        // Subscribed before the screen is built, so seen holds every state from here on.
        controller.activityStream.subscribe { seen += it }
        return Robolectric.buildActivity(MainActivity::class.java).setup().get()
    }

    /** Selects [vehicleId] of the seeded fleet, as a tap on its map marker does. */
    private fun select(vehicleId: String) {
        // A known vehicle uses the backend's own position; an unknown id such as v-999 gets a
        // fixed fallback point.
        val position = backend.vehicles[vehicleId]?.let { Point.fromLngLat(it.position.lng, it.position.lat) } ?: Point.fromLngLat(9.99, 53.55)
        // Only the id and the position come from the test; the other fields are null or fixed.
        SeededMap.select(app.component, VehicleExtendedImpl(VehicleMinimalImpl(vehicleId, position, null, 1), null, null))
    }
}
