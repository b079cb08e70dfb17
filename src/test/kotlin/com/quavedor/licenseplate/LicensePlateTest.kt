package com.quavedor.licenseplate

import android.graphics.drawable.BitmapDrawable
import android.view.View
import androidx.core.content.ContextCompat
import app.di.network.createLink
import app.di.rental2.SeededMap
import app.di.rental2.SeededMap.v101
import app.di.rental2.VehiclePaneData
import app.map.contracts.Optional as PaneOptional
import com.quavedor.application.App
import com.quavedor.feature.login.SignInScreen.signInToMainScreen
import com.quavedor.feature.login.SignInScreen.waitFor
import licenseplate.LicensePlate
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import stubs.backend.BackendStandIn
import stubs.backend.Seed
import stubs.backend.TestBackend

/**
 * The licence plate drawn for a vehicle (LicensePlateView): the plate's kind comes from the flavour's
 * vehicle types, its renderer from the plate renderers the App registers at its start (Swiss moped and motorcycle).
 */
@RunWith(RobolectricTestRunner::class)
class LicensePlateTest {

    @After
    fun stopBackend() = BackendStandIn.stop()

    @Test
    fun vehiclePlateIsDrawn() {
        TestBackend.start()
        val app = RuntimeEnvironment.getApplication() as App
        signInToMainScreen(app)
        val component = app.component
        val fleet = SeededMap.select(component)
        var pane: VehiclePaneData? = null
        // The subscription writes each pane into the local var. The probe below returns null until
        // that pane holds a PaneOptional.Value plate, so the wait ends only once a plate is
        // present.
        val d = component.vehicleDetailsLoader().loadDetails(Seed.SYSTEM_ID, fleet.id, v101, null, null).subscribe { pane = it }
        val plate = waitFor({ "plate in the pane: $pane" }) { (pane?.licensePlate as? PaneOptional.Value)?.value }
        // Disposed once the plate is read, so later pane updates no longer write into pane.
        d.dispose()
        // A moped (model 1): the flavour's moped plates.
        assertEquals(LicensePlate("ch-moped", "HH-Q 101"), plate)

        // Harmless mistake: a number not in the Swiss moped format is shown as a plain text plate.
        val view = LicensePlateView(app, null)
        view.licensePlate = plate
        assertEquals(View.VISIBLE, view.visibility)
        val textPlate = (view.drawable as BitmapDrawable).bitmap
        // The text plate is 120 dp wide, so the expected pixel width is 120 times the display
        // density, within one pixel. For example, 120 at density 1.0 or 240 at 2.0.
        assertEquals(120 * app.resources.displayMetrics.density, textPlate.width.toFloat(), 1f)

        // A Swiss moped plate is drawn on the moped plate's frame.
        view.licensePlate = createLink("ZH 12 345", 1, Seed.SYSTEM_ID)
        val frame = ContextCompat.getDrawable(app, com.quavedor.licenseplate.ch.moped.R.drawable.licenseplate_ch_moped_frame)!!
        val drawn = (view.drawable as BitmapDrawable).bitmap
        // Width and height are compared as one pair, so a mismatch reports both.
        assertEquals(frame.intrinsicWidth to frame.intrinsicHeight, drawn.width to drawn.height)

        view.licensePlate = null
        // Clearing the plate makes the view GONE, not INVISIBLE, so it takes no layout space.
        assertEquals(View.GONE, view.visibility)
    }
}
