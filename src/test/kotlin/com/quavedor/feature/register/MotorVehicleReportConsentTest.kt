package com.quavedor.feature.register

import android.view.View
import android.widget.EditText
import androidx.appcompat.widget.SwitchCompat
import androidx.recyclerview.widget.RecyclerView
import app.di.ViewIds
import com.quavedor.application.App
import creditcard.state.MotorVehicleReportFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import stubs.backend.BackendStandIn
import stubs.backend.TestBackend

/**
 * Registration job 6: consent to the motor-vehicle-record check, signed with the rider's name. Harmless mistake:
 * sending the signature with the points unticked.
 */
@RunWith(RobolectricTestRunner::class)
class MotorVehicleReportConsentTest {

    @After
    fun stopBackend() = BackendStandIn.stop()

    @Test
    fun signedConsentIsSent() {
        TestBackend.start()
        BackendStandIn.state.registrationSteps += "checkr_motor_vehicle_report"
        val app = RuntimeEnvironment.getApplication() as App
        val token = app.component.registrationComponent().registrationProcessState.createRegistrationProcess().blockingGet()
        val registration = BackendStandIn.state.registrations.getValue(token)
        val host = Robolectric.buildActivity(StepHost::class.java).setup().get()
        host.show(MotorVehicleReportFragment.createFragment())

        host.view<EditText>(ViewIds.signatureEditText).setText("Ann Lee")
        host.clickNext()
        awaitUntil("unticked points refused") {
            host.current!!.childFragmentManager.findFragmentByTag("motor_vehicle_input_error_dialog") != null
        }
        assertTrue("checkr_motor_vehicle_report" !in registration.completed)

        val points = host.view<RecyclerView>(ViewIds.agreementsRecyclerView)
        points.measure(0, 0); points.layout(0, 0, 1000, 2000)
        for (i in 0 until points.childCount) (points.getChildAt(i) as SwitchCompat).isChecked = true
        host.clickNext()
        awaitUntil("consent sent") { host.confirmed == 1 }
        assertEquals("Ann Lee", registration.data.getValue("checkr_motor_vehicle_report").get("signature").asString)
    }
}
