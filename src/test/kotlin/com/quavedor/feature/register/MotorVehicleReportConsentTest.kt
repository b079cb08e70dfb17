/*
 * Runs the registration step that asks for a signed consent to a motor-vehicle record check,
 * opened from the side menu through RegisterFromMenu. The test types a signature, is refused while
 * the agreement switches are off, then ticks every switch and moves on. It checks the backend's
 * registration record: the step stays incomplete after the refusal, and the signature is stored
 * under the step's key once it is accepted.
 */
package com.quavedor.feature.register

import android.widget.EditText
import androidx.appcompat.widget.SwitchCompat
import androidx.recyclerview.widget.RecyclerView
import app.di.ViewIds
import app.register.email.RegisterEmailPasswordFragment
import creditcard.state.MotorVehicleReportFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * Consent to the motor-vehicle-record check, signed with the rider's name, as registration (opened
 * from the side menu) asks for it. Harmless mistake: sending the signature with the points unticked.
 */
@RunWith(RobolectricTestRunner::class)
class MotorVehicleReportConsentTest {

    /**
     * Closes the registration opened by the test so it does not outlive it into later tests.
     */
    @After
    fun close() = RegisterFromMenu.close()

    @Test
    fun signedConsentIsSent() {
        // The backend's step list puts this step first and credentials after it, so passing the
        // step leads to the credentials step.
        val register = RegisterFromMenu.openPastWelcome("checkr_motor_vehicle_report", "credentials")
        val step = register.awaitStep<MotorVehicleReportFragment>()
        val registration = RegisterFromMenu.registration

        register.stepView<EditText>(ViewIds.signatureEditText).setText("Ann Lee")
        register.clickNext()
        // The refusal shows as a dialog fragment with this tag in the step's child fragment
        // manager.
        awaitUntil("unticked points refused") {
            step.childFragmentManager.findFragmentByTag("motor_vehicle_input_error_dialog") != null
        }
        assertTrue("checkr_motor_vehicle_report" !in registration.completed)

        val points = register.stepView<RecyclerView>(ViewIds.agreementsRecyclerView)
        // The RecyclerView creates no children until it is measured and laid out; without this
        // childCount is 0 and no switch is ticked.
        points.measure(0, 0); points.layout(0, 0, 1000, 2000)
        for (i in 0 until points.childCount) (points.getChildAt(i) as SwitchCompat).isChecked = true
        register.clickNext()
        // Reaching the credentials step is the sign that the backend accepted the consent.
        register.awaitStep<RegisterEmailPasswordFragment>()
        // The backend stores the step's data as JSON under the step name; the signature field
        // holds exactly the typed name.
        assertEquals("Ann Lee", registration.data.getValue("checkr_motor_vehicle_report").get("signature").asString)
    }
}
