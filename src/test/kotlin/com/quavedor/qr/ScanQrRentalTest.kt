package com.quavedor.qr

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.location.Location
import android.graphics.Color
import android.widget.Button
import android.widget.TextView
import app.di.StringResources
import app.activity.ActivityState
import com.google.zxing.BarcodeFormat
import com.google.zxing.Result
import com.google.zxing.ResultPoint
import com.journeyapps.barcodescanner.BarcodeCallback
import com.journeyapps.barcodescanner.BarcodeResult
import com.journeyapps.barcodescanner.BarcodeView
import com.journeyapps.barcodescanner.DecoratedBarcodeView
import app.di.rental2.SeededMap
import com.quavedor.application.App
import com.quavedor.feature.login.SignInScreen.signInToMainScreen
import com.quavedor.feature.login.SignInScreen.waitFor
import com.quavedor.feature.main.MainActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubs.backend.BackendStandIn
import stubs.backend.Seed
import stubs.backend.TestBackend

/**
 * The QR scanner the map's scan button opens (renting: VehicleQrScan; ending at a hub: HubQrCheckout),
 * a scanned code (fed as the camera scanner's result) opening the main screen, which rents the vehicle or ends the
 * rental at the hub against the backend stand-in.
 */
@RunWith(RobolectricTestRunner::class)
class ScanQrRentalTest {

    /**
     * A getter, so every access reads `BackendStandIn.state` anew rather than a value captured
     * when the test instance was built.
     */
    private val state get() = BackendStandIn.state
    /**
     * The `!!` fails at once if the seeded rider is missing, instead of failing later on a null
     * rental lookup.
     */
    private val rider get() = state.userByEmail(Seed.USER_EMAIL)!!
    private val app get() = RuntimeEnvironment.getApplication() as App

    @After
    fun stopBackend() = BackendStandIn.stop()

    @Test
    fun scanToRentAndToEndAtHub() {
        TestBackend.start()
        signInToMainScreen(app)
        // The device stands at the Jungfernstieg, inside the Hamburg system; its camera may be used.
        app.component.locationRepository().postLocation(Location("gps").apply { latitude = 53.5530; longitude = 9.9925 })
        // The shadow package manager only reports the features set on it, so the camera hardware
        // is declared present here.
        shadowOf(app.packageManager).setSystemFeature(PackageManager.FEATURE_CAMERA_ANY, true)
        // Notifications allowed too, so that no warning of theirs stands in the rider's messages.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.POST_NOTIFICATIONS)

        // The map's scan button (on the main screen, with its word) opens the renting scanner with the browsed system
        // and fleet. Harmless mistake: the sticker of a vehicle code that does not exist rents nothing, and the main
        // screen says so.
        val main = Robolectric.buildActivity(MainActivity::class.java).setup()
        // Looked up once and reused for all four scans; the later waits watch this same view
        // change its look.
        val scanButton = main.get().findViewById<Button>(R.id.scanQrCodeButton)
        // `takeIf` yields null while the button is hidden, so this wait covers the main screen
        // still laying itself out.
        waitFor({ "scan button" }) { scanButton.takeIf { it.isShown } }
        assertEquals(app.getString(R.string.map__button__scan_qr_vehicle_code), scanButton.text.toString())
        assertTrue(scanButton.performClick())
        // `peekNextStartedActivity` reads without removing, so this intent is still queued when
        // `scan` takes it with `nextStartedActivity`.
        val launchContext = shadowOf(app).peekNextStartedActivity().getBundleExtra("key:launch_context")!!
        assertEquals(Seed.SYSTEM_ID, launchContext.getString("system_id"))
        assertEquals(Seed.FLEET_ID, launchContext.getString("fleet_id"))
        // The scanner's result goes to the existing main activity as a new intent, so no second
        // MainActivity is built.
        main.newIntent(scan("https://rental.example/qr/QR999"))
        // The wait's description embeds the presenter's first emitted rental state, so a timeout
        // shows where the flow stopped.
        val unknownCode = waitFor({ "unknown code refused (${main.get().presenter.getRentalState().blockingFirst()})" }) { message(main.get()) }
        assertEquals(app.getString(StringResources.alert__unknown_error__message), unknownCode.text.toString())
        // Null confirms the unknown code created no rental in the backend state.
        assertNull(state.activeRentalOf(rider))

        // A typed vehicle code (no link) rents the vehicle.
        assertTrue(scanButton.performClick())
        // `scan` consumes the scanner intent that the click just above queued.
        main.newIntent(scan("QR101"))
        // Keeps the backend's rental object itself, since later checks compare by identity and
        // read its `endedAt`.
        val rental = waitFor({ "rental (${main.get().presenter.getRentalState().blockingFirst()})" }) { state.activeRentalOf(rider) }
        assertEquals("v-101", rental.vehicleId)
        // Waits until the app's activity controller also reports the active rental, not only the
        // backend, before the button is expected to change.
        waitFor({ "rental shown" }) { app.component.activityController().getCurrentActivity() as? ActivityState.RentalActivity.ActiveRental }

        // While riding, the same button (now a round FAB) opens the hub scanner. Harmless mistake: a vehicle's sticker
        // read there asks for a second rental, which the backend refuses; the main screen says so and the ride goes on.
        waitFor({ "scan button while riding" }) { scanButton.takeIf { it.isShown && it.currentTextColor == Color.TRANSPARENT } }
        // The button is now the transparent-text FAB waited for above, so this click starts the
        // hub scanner.
        assertTrue(scanButton.performClick())
        main.newIntent(scan("https://rental.example/qr/QR301"))
        // The earlier snackbar's text view may still be found, and it holds the same words, so
        // text alone cannot tell the two apart.
        val refusal = waitFor({ "second rental refused (${main.get().presenter.getRentalState().blockingFirst()})" }) {
            // The identity check `!==` accepts only a text view other than the first message's.
            message(main.get())?.takeIf { it !== unknownCode }
        }
        assertEquals(app.getString(StringResources.alert__unknown_error__message), refusal.text.toString())
        // Same object: the refused second rental neither ended nor replaced the ride in progress.
        assertSame(rental, state.activeRentalOf(rider))

        // A typed hub code ends the rental there.
        waitFor({ "scan button while riding" }) { scanButton.takeIf { it.isShown && it.currentTextColor == Color.TRANSPARENT } }
        // As before, this click queues the scanner intent that the next `scan` takes.
        assertTrue(scanButton.performClick())
        main.newIntent(scan("HUB-1"))
        waitFor({ "ended (${main.get().presenter.getCheckoutState().blockingFirst()})" }) { rental.endedAt }
        // The checkout moves the vehicle onto the hub, so its `hubId` is set, to 1 here.
        assertEquals(1L, state.vehicles.getValue("v-101").hubId)
        // The main screen's map sees the rental end and asks for its parking photo (left to come after the test, it ran into the next one).
        SeededMap.awaitParkingPhotoRequest(main.get())
    }

    /** The message the main screen shows the rider (its snackbar's text). */
    private fun message(main: MainActivity): TextView? = main.findViewById(com.google.android.material.R.id.snackbar_text)

    /** Opens the scanner with the intent the launcher started, has its camera scanner read [text] and returns the
     *  intent the scanner starts the main screen with. */
    private fun scan(text: String): Intent {
        // Drains the started-activity queue up to the scanner intent, discarding any intents
        // started before it; `first` throws if none is queued.
        val scannerIntent = generateSequence { shadowOf(app).nextStartedActivity }
            .first { it.component?.className == ScanQrCodeActivity::class.java.name }
        // `setup` runs create, start and resume, so the barcode view exists and has begun
        // decoding.
        val scanner = Robolectric.buildActivity(ScanQrCodeActivity::class.java, scannerIntent).setup().get()
        val barcodeView = scanner.findViewById<DecoratedBarcodeView>(R.id.barcodeScanner).barcodeView
        // BarcodeView keeps its callback in a private field, read here by reflection; calling it
        // stands in for a camera decode and works only once the activity has asked the view to
        // decode.
        val callback = BarcodeView::class.java.getDeclaredField("callback").apply { isAccessible = true }.get(barcodeView) as BarcodeCallback
        // Three corner points, as a decoded QR result carries; their values only need to be
        // plausible.
        val corners = arrayOf(ResultPoint(100f, 100f), ResultPoint(300f, 100f), ResultPoint(100f, 300f))
        // The source image is passed as null, since nothing reads pixels from this result.
        callback.barcodeResult(BarcodeResult(Result(text, null, corners, BarcodeFormat.QR_CODE), null))
        // `firstOrNull` lets the wait retry until the scanner has started the main screen,
        // skipping other intents on the way.
        val next = waitFor({ "scanner done" }) {
            generateSequence { shadowOf(scanner).nextStartedActivity }.firstOrNull { it.component?.className == MainActivity::class.java.name }
        }
        // The scanner must have closed itself after handing the code on.
        assertTrue(scanner.isFinishing)
        return next
    }
}
