/*
 * Tests rental start and end against a freshly seeded backend. The first two tests sign in through
 * LoginViewModel, call the ActivityController directly, and check both the controller's state and
 * BackendStandIn's records. The third goes through the main screen's end button and its policy
 * dismissal view. Refusals are checked with assertRefused, which requires a Completable to end
 * with an error. The seat warning is provoked by adding an action to the backend's rental record
 * before the rental is ended.
 */
package app.activity

import android.os.Looper
import android.location.Location
import android.view.View
import android.widget.CompoundButton
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import app.di.R
import com.quavedor.feature.login.SignInScreen
import com.quavedor.feature.main.MainActivity
import com.quavedor.feature.map.rental.views.errordismissal.PolicyErrorDismissalViewGroup
import com.quavedor.feature.map.rental.views.rental.endrental.EndActiveRentalButton
import org.robolectric.Robolectric
import org.robolectric.shadows.ShadowDialog
import app.activity.ActivityState.RentalActivity
import app.activity.ActivityState.ReservationActivity
import app.extensions.Optional
import com.quavedor.application.App
import com.quavedor.data.configuration.model.DismissibleError
import com.quavedor.data.rental.model.CheckInIdentifier
import com.quavedor.data.rental.model.CheckInLocation
import com.quavedor.feature.activitycontroller.StartRentalUserInput
import com.quavedor.feature.login.LoginState
import com.quavedor.feature.login.LoginViewModel
import credentials.UserCredentials
import io.reactivex.Completable
import io.reactivex.Single
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubs.backend.BackendStandIn
import stubs.backend.TestBackend
import stubs.backend.Seed

/**
 * The rental jobs through the App's own ActivityController (AppComponent.activityController(), built
 * by app/activity/SessionFactory) against the backend stand-in: starting with a rider count and ending with
 * parking-policy warnings, driven on the controller the buttons call (the buttons themselves: RentalButtonsTest).
 */
@RunWith(RobolectricTestRunner::class)
class RentalJobsTest {

    /**
     * Getters, because freshBackend builds a new state for every test. rider takes the first user
     * with the seeded email.
     */
    private val backend get() = BackendStandIn.state
    private val rider get() = backend.users.values.first { it.email == Seed.USER_EMAIL }

    /** A fresh seeded backend for each job; the port may still be held a moment by another run. */
    @Before
    fun freshBackend() = TestBackend.start()

    @After
    fun stopBackend() = BackendStandIn.stop()

    @Test
    fun startRentalFromReservationWithRiderCount() {
        val controller = signedInController()
        // The reservation must succeed before a start from it can be tried.
        controller.reserveVehicle(Seed.SYSTEM_ID, "v-101", emptyMap()).blockingAwait()

        // Three riders are refused; the reservation stands.
        assertRefused(controller.startReservedRental(StartRentalUserInput(3)))
        assertTrue(controller.getCurrentActivity() is ReservationActivity.ActiveReservation)

        controller.startReservedRental(StartRentalUserInput(2)).blockingAwait()
        val rental = (controller.getCurrentActivity() as RentalActivity.ActiveRental).rental
        assertEquals("v-101", rental.vehicle.id)
        // The rider count must reach the backend's rental record. A null reservation shows that
        // the start used up the reservation.
        assertEquals(2, backend.rentals.getValue(rental.rentalId).riders)
        assertNull(backend.reservationOf(rider))
    }

    @Test
    fun endRentalDismissingParkingPolicyWarning() {
        val controller = signedInController()
        controller.startRentalWithIdentifier(CheckInIdentifier.VehicleIdentifier("v-101"), StartRentalUserInput(1), null, false)
            .blockingAwait()
        val rentalId = (controller.getCurrentActivity() as RentalActivity.ActiveRental).rental.rentalId
        // The rider opened the seat during the ride and left it open.
        backend.rentals.getValue(rentalId).vehicleActions += "unlock_seat"
        // None means no check-in location. The same Single is passed to every end attempt.
        val freeFloating = Single.just<Optional<CheckInLocation>>(Optional.None)

        // The first refusal is an error; at the configured count of attempts the warning is offered for dismissal.
        assertRefused(controller.checkout(freeFloating))
        // The first attempt fails, and the second completes but leaves the rental in the dismissal
        // state, so the configured count in this seed is two.
        controller.checkout(freeFloating).blockingAwait()
        val blocked = controller.getCurrentActivity() as RentalActivity.RentalEndPolicyErrorDismissal
        assertEquals(listOf(DismissibleError.SEAT_MUST_BE_CLOSED), blocked.list)
        // Offering the warning for dismissal has not ended the rental.
        assertNull(backend.rentals.getValue(rentalId).endedAt)

        // Passing back the offered list dismisses every warning in it, and the end then goes
        // through.
        controller.checkoutDismissingErrors(freeFloating, blocked.list).blockingAwait()
        val ended = controller.getCurrentActivity() as ActivityState.RentalEnded
        assertEquals(rentalId, ended.rental.rentalId)
        assertNotNull(backend.rentals.getValue(rentalId).endedAt)
    }

    @Test
    fun endRentalOnScreenAcceptingParkingPolicyWarning() {
        val app = RuntimeEnvironment.getApplication() as App
        // Signs in through the full main-screen flow, since this test drives the rental end from
        // the screen.
        SignInScreen.signInToMainScreen(app)
        // The device stands at the Jungfernstieg, inside the Hamburg system.
        app.component.locationRepository().postLocation(Location("gps").apply { latitude = 53.5530; longitude = 9.9925 })
        val controller = app.component.activityController()
        controller.startRentalWithIdentifier(CheckInIdentifier.VehicleIdentifier("v-101"), StartRentalUserInput(1), null, false)
            .blockingAwait()
        val rentalId = (controller.getCurrentActivity() as RentalActivity.ActiveRental).rental.rentalId
        backend.rentals.getValue(rentalId).vehicleActions += "unlock_seat"

        // The rental's end button and the warnings' dismissal, as the main screen's map holds them.
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val endButton = main.findViewById<EndActiveRentalButton>(R.id.endRentalButton)
        val dismissal = main.findViewById<PolicyErrorDismissalViewGroup>(R.id.policyErrorDismissal)
        // The dismissal view must start hidden so that its later appearance can be told apart.
        SignInScreen.waitFor({ "dismissal hidden" }) { dismissal.takeIf { it.visibility == View.GONE } }

        // The first refused end shows the policy's message; at the configured count the warning is offered for dismissal.
        // Cancel there keeps the rental running, and the warning is offered again after as many refused ends.
        val seatMessage = app.getString(R.string.policy_error__seat_must_be_closed)
        // Runs two end attempts. The first must show an alert with the seat message; after it is
        // dismissed, the function waits for the end button to be clickable again with the rental
        // still active. The second attempt must bring up the dismissal list with exactly one row,
        // which is returned so its switch can be toggled.
        fun refuseTwice(): RecyclerView {
            // Remembers the latest dialog so that an older one still on record is not mistaken for
            // the new refusal.
            val shownBefore = ShadowDialog.getLatestDialog()
            assertTrue(endButton.performClick())
            val refused = SignInScreen.waitFor({ "first end refused (${controller.getCurrentActivity()})" }) {
                (ShadowDialog.getLatestDialog() as? AlertDialog)?.takeIf { it !== shownBefore && it.isShowing }
            }
            // The dialog lists each refusal reason on a line starting with "- ". One warning gives
            // exactly one such line.
            assertEquals("- $seatMessage", refused.findViewById<TextView>(android.R.id.message)!!.text.toString())
            refused.dismiss()
            SignInScreen.waitFor({ "end button back (${controller.getCurrentActivity()})" }) {
                endButton.takeIf { it.isClickable && controller.getCurrentActivity() is RentalActivity.ActiveRental }
            }
            assertTrue(endButton.performClick())
            return SignInScreen.waitFor({ "warning offered (${controller.getCurrentActivity()})" }) {
                SignInScreen.findList(dismissal)?.takeIf { dismissal.visibility == View.VISIBLE && it.childCount == 1 }
            }
        }
        assertEquals(listOf(seatMessage), SignInScreen.texts(refuseTwice()))
        // closeButton cancels: the rental returns to ActiveRental and the view hides, as the two
        // waits below require.
        assertTrue(dismissal.findViewById<View>(R.id.closeButton).performClick())
        SignInScreen.waitFor({ "cancelled (${controller.getCurrentActivity()})" }) { controller.getCurrentActivity() as? RentalActivity.ActiveRental }
        SignInScreen.waitFor({ "dismissal closed on cancel" }) { dismissal.takeIf { it.visibility == View.GONE } }
        // A second round shows that the warning is offered again after cancelling.
        val switches = refuseTwice()

        // Harmless mistake: continuing without confirming the warning ends nothing and asks to confirm it.
        val shownBefore = ShadowDialog.getLatestDialog()
        assertTrue(dismissal.findViewById<View>(R.id.rentalContinueButton).performClick())
        val dialog = SignInScreen.waitFor({ "confirm dialog" }) { ShadowDialog.getLatestDialog()?.takeIf { it !== shownBefore && it.isShowing } }
        dialog.dismiss()
        // Continuing without confirmation left the rental unended in the backend.
        assertNull(backend.rentals.getValue(rentalId).endedAt)

        // Toggles the only row's switch, which confirms the single warning.
        switches.getChildAt(0).findViewById<CompoundButton>(R.id.tagSwitch).performClick()
        assertTrue(dismissal.findViewById<View>(R.id.rentalContinueButton).performClick())
        // Awaits the backend's record first, then the controller's state, then the view, since
        // each follows the one before.
        SignInScreen.waitFor({ "ended (${controller.getCurrentActivity()})" }) { backend.rentals.getValue(rentalId).endedAt }
        SignInScreen.waitFor({ "rental ended (${controller.getCurrentActivity()})" }) { controller.getCurrentActivity() as? ActivityState.RentalEnded }
        SignInScreen.waitFor({ "dismissal closed" }) { dismissal.takeIf { it.visibility == View.GONE } }
        // The end request carried the device's location (the app's Geo-Position header): the vehicle stands there.
        val parked = backend.vehicles.getValue("v-101").position
        assertEquals(listOf(53.5530, 9.9925), listOf(parked.lat, parked.lng))
    }

    /**
     * blockingGet returns the Completable's error, or null if it completed. Non-null therefore
     * means refused, and the call blocks until the outcome is known.
     */
    private fun assertRefused(action: Completable) {
        assertNotNull("refused", action.blockingGet())
    }

    /** Signs the seeded rider in through the App's LoginViewModel and returns the App's ActivityController. */
    private fun signedInController(): ActivityController {
        val app = RuntimeEnvironment.getApplication() as App
        val viewModel = app.createViewModelFactory().create(LoginViewModel::class.java)
        viewModel.login(UserCredentials(email = Seed.USER_EMAIL, password = Seed.USER_PASSWORD))
        // The same looper polling as in the profile test: idle the main looper and poll every 20
        // ms for at most 10 s.
        val until = System.currentTimeMillis() + 10_000
        while (viewModel.state.value != LoginState.LoggedIn && System.currentTimeMillis() < until) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        assertEquals(LoginState.LoggedIn, viewModel.state.value)
        return app.component.activityController()
    }
}
