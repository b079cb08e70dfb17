/*
 * Drives a whole rental through view intents handed to one MainActivity. A reserve link for an
 * unknown vehicle ends in a ReservationError with nothing reserved, and one for v-101 reserves it.
 * The vehicle's QR link then turns the reservation into a rental, and a hub QR link ends the
 * rental at the hub. After each link the test waits both for the backend's state and for the app's
 * ActivityController to show the new activity before sending the next link. Finally the map must
 * ask for a parking photo.
 */
package com.quavedor.feature.main

import android.content.Intent
import app.activity.ActivityState
import android.location.Location
import android.net.Uri
import app.activity.ReservationState
import app.di.rental2.SeededMap
import com.quavedor.application.App
import com.quavedor.feature.login.SignInScreen.signInToMainScreen
import com.quavedor.feature.login.SignInScreen.waitFor
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import stubs.backend.BackendStandIn
import stubs.backend.Seed
import stubs.backend.TestBackend

/**
 * A reservation, a rental and a check-out started from links the main screen is opened with
 * (MainActivity.handleIntent: ExternalReservation through MainPresenter, ExternalRentalHandler, ExternalCheckoutHandler),
 * against the backend stand-in.
 */
@RunWith(RobolectricTestRunner::class)
class ExternalRentalLinksTest {

    /**
     * Getters, so each read goes to the backend started for this test.
     */
    private val state get() = BackendStandIn.state
    /**
     * The !! fails the test if the seed has no user with this email.
     */
    private val rider get() = state.userByEmail(Seed.USER_EMAIL)!!

    @After
    fun stopBackend() = BackendStandIn.stop()

    @Test
    fun reserveRentAndEndFromLinks() {
        TestBackend.start()
        val app = RuntimeEnvironment.getApplication() as App
        signInToMainScreen(app)
        // The device stands at the Jungfernstieg, inside the Hamburg system.
        app.component.locationRepository().postLocation(Location("gps").apply { latitude = 53.5530; longitude = 9.9925 })
        val main = Robolectric.buildActivity(MainActivity::class.java, link("quavedor://reserve?vehicle_id=v-999")).setup()

        // Harmless mistake: a reserve link of a vehicle that does not exist reserves nothing.
        waitFor({ "reserve error (${main.get().presenter.getStatus().blockingFirst()})" }) {
            // blockingFirst reads the presenter's current status; the cast gives null until that
            // status is a ReservationError.
            main.get().presenter.getStatus().blockingFirst() as? ReservationState.ReservationError
        }
        assertNull(state.reservationOf(rider))

        // Robolectric's newIntent hands the link to the running activity through onNewIntent
        // instead of building a new one.
        main.newIntent(link("quavedor://reserve?vehicle_id=v-101"))
        waitFor({ "reserved (${main.get().presenter.getStatus().blockingFirst()})" }) { state.reservationOf(rider) }
        // As a rider scans once the app shows the reservation: the app's own state holds it (a rental start asked
        // while the reservation's transition still runs is not made).
        waitFor({ "reservation shown" }) { app.component.activityController().getCurrentActivity() as? ActivityState.ReservationActivity.ActiveReservation }

        // The reserved vehicle's QR code starts the rental.
        main.newIntent(link("https://rental.example/qr/QR101"))
        // waitFor returns the backend's rental object itself, whose endedAt is read again below.
        val rental = waitFor({ "rental (${main.get().presenter.getRentalState().blockingFirst()})" }) { state.activeRentalOf(rider) }
        assertEquals("v-101", rental.vehicleId)
        assertNull(state.reservationOf(rider))
        // As with the reservation, the hub is scanned once the app shows the rental (a check-out asked while the
        // rental's start still runs is not made).
        waitFor({ "rental shown" }) { app.component.activityController().getCurrentActivity() as? ActivityState.RentalActivity.ActiveRental }

        // The hub's QR code ends it there.
        main.newIntent(link("https://rental.example/qr/hub/HUB-1"))
        // endedAt stays null while the rental runs, so the wait ends once the backend records the
        // end.
        waitFor({ "ended (${main.get().presenter.getCheckoutState().blockingFirst()})" }) { rental.endedAt }
        // After the hub check-out the backend records the vehicle under a hub.
        assertEquals(1L, state.vehicles.getValue("v-101").hubId)
        // The main screen's map sees the rental end and asks for its parking photo.
        SeededMap.awaitParkingPhotoRequest(main.get())
    }

    /**
     * setClassName makes the intent explicit, so Robolectric delivers it to MainActivity whatever
     * its intent filters say.
     */
    private fun link(uri: String) = Intent(Intent.ACTION_VIEW, Uri.parse(uri))
        .setClassName(RuntimeEnvironment.getApplication(), MainActivity::class.java.name)
}
