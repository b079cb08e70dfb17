package com.quavedor.feature.documentupload

import com.quavedor.feature.login.SignInScreen.waitFor
import android.app.Activity
import android.content.Intent
import app.di.ViewIds
import com.ixsafen.android.sdk.capture.IxsafenFactory
import com.quavedor.application.App
import com.quavedor.feature.register.StepHost
import com.quavedor.feature.register.awaitUntil
import com.quavedor.feature.register.idle
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import register.ixsafen.IxsafenAuthorisationFragment
import register.ixsafen.RegistrationType
import stubs.backend.BackendStandIn
import stubs.backend.IxsafenPaths
import stubs.backend.TestBackend

/**
 * Identity documents job 3: the registration's identity check loads an applicant from the backend, opens the
 * ID-capture SDK's flow and sends the captured licence and face ids as the registration step. Harmless mistake: the
 * rider leaves the capture flow once; nothing is sent and the start button works again.
 */
@RunWith(RobolectricTestRunner::class)
class IdentityCheckStepTest {

    private val app = RuntimeEnvironment.getApplication() as App

    @After
    fun stopBackend() = BackendStandIn.stop()

    @Test
    fun identityIsCheckedThroughTheSdk() {
        TestBackend.start()
        BackendStandIn.state.registrationSteps += "ixsafen_documents"
        val token = app.component.registrationComponent().registrationProcessState.createRegistrationProcess().blockingGet()
        val registration = BackendStandIn.state.registrations.getValue(token)
        val host = Robolectric.buildActivity(StepHost::class.java).setup().get()
        host.show(IxsafenAuthorisationFragment.newInstance(RegistrationType.REGISTER))
        val applicants = IxsafenPaths.applicants(BackendStandIn.state)
        awaitUntil("applicant created") { applicants.isNotEmpty() }

        // Tapped before the app has the applicant, the capture starts once it loads.
        host.clickNext()
        val left = waitFor({ "capture started" }) { shadowOf(host).nextStartedActivityForResult }
        assertEquals(IxsafenFactory.ACTION_CAPTURE, left.intent.action)
        shadowOf(host).receiveResult(left.intent, Activity.RESULT_CANCELED, null)
        idle()
        assertTrue(host.view<android.view.View>(ViewIds.fabProgressCircle).isEnabled)
        assertTrue("ixsafen_documents" !in registration.completed)

        host.clickNext()
        val capture = waitFor({ "capture started again" }) { shadowOf(host).nextStartedActivityForResult }
        shadowOf(host).receiveResult(capture.intent, Activity.RESULT_OK, Intent()
            .putExtra(IxsafenFactory.EXTRA_DOCUMENT_FRONT_ID, "front-1")
            .putExtra(IxsafenFactory.EXTRA_DOCUMENT_BACK_ID, "back-1")
            .putExtra(IxsafenFactory.EXTRA_FACE_ID, "face-1"))
        awaitUntil("step confirmed") { host.confirmed == 1 }
        val sent = registration.data.getValue("ixsafen_documents")
        assertEquals(applicants.values.single().id, sent.get("ixsafen_applicant_id").asString)
        assertEquals("face-1", sent.get("selfie_ixsafen_id").asString)
        assertEquals(applicants.values.single().sdkToken, IxsafenFactory.lastConfig!!.sdkToken)
    }
}
