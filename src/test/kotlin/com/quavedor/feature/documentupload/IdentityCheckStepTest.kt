/*
 * Opens registration from the side menu at the identity-check step and waits until the backend
 * holds an applicant. Next is tapped twice. The first capture flow is cancelled, which must
 * re-enable the button and leave the step incomplete. The second returns front, back and face ids,
 * and registration then moves on to the email and password step. The sent data is checked for the
 * applicant id and the face id, and the SDK's last config for the applicant's token.
 */
package com.quavedor.feature.documentupload

import com.quavedor.feature.login.SignInScreen.waitFor
import android.app.Activity
import android.content.Intent
import app.di.ViewIds
import app.register.email.RegisterEmailPasswordFragment
import com.ixsafen.android.sdk.capture.IxsafenFactory
import com.quavedor.feature.register.RegisterFromMenu
import com.quavedor.feature.register.awaitStep
import com.quavedor.feature.register.awaitUntil
import com.quavedor.feature.register.clickNext
import com.quavedor.feature.register.idle
import com.quavedor.feature.register.stepView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import register.ixsafen.IxsafenAuthorisationFragment
import stubs.backend.BackendStandIn
import stubs.backend.IxsafenPaths

/**
 * The identity check of registration (opened from the side menu) loads an applicant from the
 * backend, opens the ID-capture SDK's flow and sends the captured licence and face ids as the registration step.
 * Harmless mistake: the rider leaves the capture flow once; nothing is sent and the start button works again.
 */
@RunWith(RobolectricTestRunner::class)
class IdentityCheckStepTest {

    @After
    fun close() = RegisterFromMenu.close()

    @Test
    fun identityIsCheckedThroughTheSdk() {
        val register = RegisterFromMenu.openPastWelcome("ixsafen_documents", "credentials")
        register.awaitStep<IxsafenAuthorisationFragment>()
        val registration = RegisterFromMenu.registration
        val applicants = IxsafenPaths.applicants(BackendStandIn.state)
        // Checked at the backend, which may hold the applicant before the app has loaded it; the
        // next tap relies on that gap.
        awaitUntil("applicant created") { applicants.isNotEmpty() }

        // Tapped before the app has the applicant, the capture starts once it loads.
        register.clickNext()
        // Polls until an activity is started for a result, since the tap may come before the
        // applicant has loaded.
        val left = waitFor({ "capture started" }) { shadowOf(register).nextStartedActivityForResult }
        assertEquals(IxsafenFactory.ACTION_CAPTURE, left.intent.action)
        // RESULT_CANCELED with no data: the rider left the capture flow.
        shadowOf(register).receiveResult(left.intent, Activity.RESULT_CANCELED, null)
        idle()
        // The progress button is enabled again, so a second tap can restart the capture.
        assertTrue(register.stepView<android.view.View>(ViewIds.fabProgressCircle).isEnabled)
        // The step is not marked completed in the registration.
        assertTrue("ixsafen_documents" !in registration.completed)

        register.clickNext()
        val capture = waitFor({ "capture started again" }) { shadowOf(register).nextStartedActivityForResult }
        shadowOf(register).receiveResult(capture.intent, Activity.RESULT_OK, Intent()
            .putExtra(IxsafenFactory.EXTRA_DOCUMENT_FRONT_ID, "front-1")
            .putExtra(IxsafenFactory.EXTRA_DOCUMENT_BACK_ID, "back-1")
            .putExtra(IxsafenFactory.EXTRA_FACE_ID, "face-1"))
        // Reaching the email and password step shows that the identity step was sent.
        register.awaitStep<RegisterEmailPasswordFragment>()
        val sent = registration.data.getValue("ixsafen_documents")
        // The applicant id sent is the only one the backend created.
        assertEquals(applicants.values.single().id, sent.get("ixsafen_applicant_id").asString)
        assertEquals("face-1", sent.get("selfie_ixsafen_id").asString)
        // The SDK was configured with that same applicant's token.
        assertEquals(applicants.values.single().sdkToken, IxsafenFactory.lastConfig!!.sdkToken)
    }
}
