/*
 * Two tests share one setup: signedInMainScreen starts the backend, signs in, posts a device
 * location inside the seeded system and opens MainActivity. Rentals are then driven directly on
 * the App's ActivityController through rideAndEnd, and the screen's views are watched through
 * waitFor. The review counters are read from the app's shared preferences, and Play review
 * requests from the PlayCore log tag, so the counting is observed only through these side effects.
 * The parking photo test follows the photo from the camera result to BackendStandIn's rental
 * record and its upload folder.
 */
package app.activity

import android.Manifest
import android.app.Activity
import app.di.rental2.SeededMap
import com.quavedor.feature.documentupload.CameraApp.takePhoto
import com.amazonaws.mobileconnectors.s3.transferutility.TransferUtility
import org.junit.Assert.assertNull
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog
import android.content.Context
import android.location.Location
import android.view.View
import app.di.R
import app.extensions.Optional
import com.quavedor.application.App
import com.quavedor.data.rental.model.CheckInIdentifier
import com.quavedor.data.rental.model.CheckInLocation
import com.quavedor.feature.activitycontroller.StartRentalUserInput
import com.quavedor.feature.login.SignInScreen.findList
import com.quavedor.feature.login.SignInScreen.signInToMainScreen
import com.quavedor.feature.login.SignInScreen.texts
import com.quavedor.feature.login.SignInScreen.waitFor
import com.quavedor.feature.main.MainActivity
import com.quavedor.feature.map.rental.views.rental.afterrental.AfterRentalViewGroup
import io.reactivex.Single
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import stubs.backend.BackendStandIn
import stubs.backend.TestBackend

/**
 * After a rental the main screen shows its summary (AfterRentalViewGroup over the App's
 * ActivityController) until the rider is done; the ended rentals are counted toward the rate-the-app prompt (a
 * refused start counts anew; the third asks Play for the review flow); the parking photo asked for after a rental goes
 * to S3 (the stand-in's folder) and its key to the backend stand-in.
 */
@RunWith(RobolectricTestRunner::class)
class AfterRentalTest {

    private val app get() = RuntimeEnvironment.getApplication() as App
    /**
     * A getter, so every read returns the values the app has written since. Reads of
     * successfulCount default to -1, so a count that was never written is not mistaken for zero.
     */
    private val reviewCounters get() = app.getSharedPreferences("app_review_prefs", Context.MODE_PRIVATE)

    @After
    fun stopBackend() = BackendStandIn.stop()

    @Test
    fun summaryAfterRentalAndReviewCount() {
        val main = signedInMainScreen()
        val controller = app.component.activityController()
        val summary = main.findViewById<AfterRentalViewGroup>(R.id.afterRentalView)
        // The summary must be gone before any rental, which makes the later VISIBLE check
        // meaningful.
        waitFor({ "summary hidden" }) { summary.takeIf { it.visibility == View.GONE } }

        rideAndEnd(controller, "v-101")
        // The summary shows the ended rental's price rows; done returns the app to the map.
        val rows = waitFor({ "summary (${controller.getCurrentActivity()})" }) {
            // Accepted only when the view is visible and its list holds at least one row, since
            // the rows fill in after the activity state changes.
            findList(summary)?.takeIf { summary.visibility == View.VISIBLE && it.childCount > 0 }
        }
        assertTrue(texts(rows).contains(app.getString(R.string.trip_details__cell_title__total)))
        assertTrue(summary.findViewById<View>(R.id.doneButton).performClick())
        // The controller's state and the view are awaited separately, because the view follows the
        // state.
        waitFor({ "back to the map (${controller.getCurrentActivity()})" }) { controller.getCurrentActivity().takeIf { it == ActivityState.Idle } }
        waitFor({ "summary closed" }) { summary.takeIf { it.visibility == View.GONE } }
        // One ended rental and Done leave successfulCount at 1. A -1 here would mean the counter
        // was never written.
        assertEquals(1, reviewCounters.getInt("successfulCount", -1))

        // Harmless mistake: a rental that cannot start (unknown vehicle) starts the count of ended rentals anew.
        assertNotNull(controller.startRentalWithIdentifier(CheckInIdentifier.VehicleIdentifier("v-999"), StartRentalUserInput(1), null, false).blockingGet())
        assertEquals(0, reviewCounters.getInt("successfulCount", -1))

        // From 0, two more ended rentals bring successfulCount to 2. returnToIdleFromFinished
        // leaves the ended state before the next ride starts.
        repeat(2) {
            rideAndEnd(controller, "v-101")
            controller.returnToIdleFromFinished()
        }
        // Here absent and zero both mean no prompt has been shown yet, so 0 is the default.
        assertEquals(0, reviewCounters.getInt("dismissalCount", 0))
        assertTrue(playReviewRequests().isEmpty())
        // The third ended rental since then asks Play for the review flow (no Play Store here, so it goes no further)
        // and starts the count anew.
        rideAndEnd(controller, "v-101")
        // singleOrNull keeps waitFor retrying until there is exactly one request line. A second
        // request would keep it null until the wait fails.
        waitFor({ "review flow asked for" }) { playReviewRequests().singleOrNull() }
        // Worked through: the third ended rental raises dismissalCount from 0 to 1 and resets
        // successfulCount from 2 to 0.
        assertEquals(1, reviewCounters.getInt("dismissalCount", 0))
        assertEquals(0, reviewCounters.getInt("successfulCount", -1))
    }

    @Test
    fun parkingPhotoAfterRental() {
        val main = signedInMainScreen()
        // Granted before the photo request appears, so pressing the button is not held up by a
        // permission prompt.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        val controller = app.component.activityController()
        rideAndEnd(controller, "v-101")
        // The backend's own rental record is looked up by the ended activity's id. Its
        // parkingPhotoKey is set only once the photo has been sent.
        val rental = BackendStandIn.state.rentals.getValue((controller.getCurrentActivity() as ActivityState.RentalEnded).rental.rentalId)
        // The map asks for a parking photo of each rental it sees end.
        val request = SeededMap.awaitParkingPhotoRequest(main)
        val takePhotoButton = request.findViewById<View>(R.id.take_photo_button)

        // Harmless mistake: the camera comes back without a photo; nothing is sent and the request stays.
        assertTrue(takePhotoButton.performClick())
        // Answers the camera intent the button started, with RESULT_CANCELED and no data.
        shadowOf(main).receiveResult(shadowOf(main).nextStartedActivityForResult.intent, Activity.RESULT_CANCELED, null)
        waitFor { request.takeIf { it.isShowing } }
        assertNull(rental.parkingPhotoKey)

        takePhoto(main, takePhotoButton)
        // Given a larger limit than the other waits, because the photo is uploaded before its key
        // reaches the backend.
        val key = waitFor({ "photo sent" }, 60) { rental.parkingPhotoKey }
        // The key must name an object that is present in the upload folder.
        assertNotNull(TransferUtility.objectAt(key))
        waitFor({ "request closed" }) { request.takeIf { !it.isShowing } }
    }

    /** Signed in, the device at the Jungfernstieg (inside the Hamburg system), the main screen open. */
    private fun signedInMainScreen(): MainActivity {
        TestBackend.start()
        signInToMainScreen(app)
        // The location is posted before the activity is built, so the main screen starts with a
        // device position.
        app.component.locationRepository().postLocation(Location("gps").apply { latitude = 53.5530; longitude = 9.9925 })
        return Robolectric.buildActivity(MainActivity::class.java).setup().get()
    }

    /** What Play's review library logged of the app asking it for the review flow. */
    private fun playReviewRequests() = ShadowLog.getLogsForTag("PlayCore").filter { it.msg.contains("requestInAppReview") }

    /**
     * Starts a one-rider rental on the given vehicle and ends it with no check-in location. Both
     * calls block, so the controller has settled when the function returns, and the check lets
     * callers cast to RentalEnded.
     */
    private fun rideAndEnd(controller: ActivityController, vehicleId: String) {
        controller.startRentalWithIdentifier(CheckInIdentifier.VehicleIdentifier(vehicleId), StartRentalUserInput(1), null, false)
            .blockingAwait()
        controller.checkout(Single.just<Optional<CheckInLocation>>(Optional.None)).blockingAwait()
        assertTrue(controller.getCurrentActivity() is ActivityState.RentalEnded)
    }
}
