package com.quavedor.feature.notifications

import com.quavedor.feature.login.SignInScreen.signIn
import com.quavedor.feature.login.SignInScreen.settle
import android.app.NotificationManager
import android.content.Context
import android.os.Bundle
import app.activity.ActivityState.RentalActivity
import com.google.firebase.messaging.RemoteMessage
import com.quavedor.application.App
import com.quavedor.data.rental.model.CheckInIdentifier
import com.quavedor.feature.activitycontroller.StartRentalUserInput
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubs.backend.BackendStandIn
import stubs.backend.TestBackend
import stubs.backend.Seed

/**
 * The push messaging service as Firebase starts it (injected from the App's graph): a new device
 * token is registered for the signed-in rider and dropped at sign-out; a message shows its notification and runs
 * the refreshes its "refresh" key names, skipping keys it does not know.
 */
@RunWith(RobolectricTestRunner::class)
class PushNotificationsTest {

    /**
     * Looked up again on every read, so each check sees the backend's current copy of the seeded
     * rider; first throws if no user has the seeded e-mail.
     */
    private val rider get() = BackendStandIn.state.users.values.first { it.email == Seed.USER_EMAIL }

    @Before
    fun freshBackend() = TestBackend.start()

    @After
    fun stopBackend() = BackendStandIn.stop()

    /**
     * The steps depend on order: the token must be registered before sign-out can be seen dropping
     * it, and the notification count carries over from the first message to the second.
     */
    @Test
    fun pushTokenAndMessages() {
        val app = RuntimeEnvironment.getApplication() as App
        signIn(app)
        // create() runs the service's onCreate, which is where the App's graph injects it; calling
        // the service before create() would leave it without its dependencies.
        val service = Robolectric.buildService(QuavedorMessagingService::class.java).create().get()

        // A new token is registered only because signIn came first; the backend then lists it
        // under the rider.
        service.onNewToken("device-token-1")
        settle("token registered for the rider") { "device-token-1" in rider.pushTokens }

        // The profile changed on the server; the message asks for it (and for keys the app does not know).
        rider.firstName = "Pushed"
        // The shadow records every notification posted, so the test can count them after each
        // message.
        val notifications = shadowOf(app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)
        // The gcm.notification keys give the RemoteMessage a notification part, so one is shown.
        // The refresh list holds a known key, an unknown one and a key with a leading space: the
        // profile must still refresh, so an unknown key is skipped rather than ending the list.
        service.onMessageReceived(message("gcm.n.e" to "1", "gcm.notification.title" to "Ride ended", "gcm.notification.body" to "See you", "refresh" to "profile,unknown, fleets"))
        // Passes only when the repository has fetched the profile again, since the new first name
        // was set on the server alone.
        settle("profile refreshed from the push") { app.component.profileRepository().currentProfile().getOrNull()?.firstName == "Pushed" }
        assertEquals(1, notifications.allNotifications.size)
        assertEquals("Ride ended", shadowOf(notifications.allNotifications.single()).contentTitle)
        // Posted on a channel the app created at its start (Android 8 and later drop the others).
        val channel = notifications.allNotifications.single().channelId
        // assertNotNull takes the channel id as its failure message and the looked-up channel as
        // the value, so it fails when no channel with that id exists.
        assertNotNull(channel, app.getSystemService(NotificationManager::class.java).getNotificationChannel(channel))

        // A data-only message shows nothing.
        service.onMessageReceived(message("refresh" to "configuration"))
        // Still one: without notification keys the message shows nothing, though it still names a
        // refresh.
        assertEquals(1, notifications.allNotifications.size)

        // signOut() returns a lazy stream, so subscribe() is needed for sign-out to run at all.
        app.component.signOutUseCase().signOut().subscribe()
        settle("token dropped at sign-out") { rider.pushTokens.isEmpty() }
    }

    @Test
    fun pushRefreshesActiveRental() {
        val app = RuntimeEnvironment.getApplication() as App
        signIn(app)
        val controller = app.component.activityController()
        // blockingAwait holds the test until the rental has started, so the cast below sees an
        // active rental and not an earlier state.
        controller.startRentalWithIdentifier(CheckInIdentifier.VehicleIdentifier("v-101"), StartRentalUserInput(1), null, false)
            .blockingAwait()
        // Throws ClassCastException if the current activity is anything but an active rental.
        val rentalId = (controller.getCurrentActivity() as RentalActivity.ActiveRental).rental.rentalId
        val service = Robolectric.buildService(QuavedorMessagingService::class.java).create().get()

        // An operator paused the ride on the server; the message asks for the current activity.
        BackendStandIn.state.rentals.getValue(rentalId).pausedSince = BackendStandIn.state.now()
        service.onMessageReceived(message("refresh" to "current_activity"))
        settle("rental shown paused (${controller.getCurrentActivity()})") { controller.getCurrentActivity() is RentalActivity.PausedRental }
        // The same rental id shows the paused activity is the one started above, not a new one.
        assertEquals(rentalId, (controller.getCurrentActivity() as RentalActivity.PausedRental).rental.rentalId)
    }

    /**
     * Every pair becomes a string extra in the Bundle, the form in which RemoteMessage reads its
     * data, including the gcm.* notification keys.
     */
    private fun message(vararg data: Pair<String, String>) =
        RemoteMessage(Bundle().apply { data.forEach { (k, v) -> putString(k, v) } })
}
