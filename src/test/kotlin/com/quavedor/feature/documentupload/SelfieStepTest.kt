package com.quavedor.feature.documentupload

import android.Manifest
import app.di.ViewIds
import com.quavedor.application.App
import com.quavedor.feature.documentupload.service.DocumentsUploadService
import com.quavedor.feature.register.StepHost
import com.quavedor.feature.register.awaitUntil
import dialog.OkDialog
import feature.documentupload.SelfieFragment
import feature.documentupload.SelfieUploadMode
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubs.backend.BackendStandIn
import stubs.backend.TestBackend

/**
 * Identity documents job 2: the registration's selfie step takes a photo with the camera app (its result handed in
 * as a shadow activity result) and uploads it through the upload service to S3 and the registration. Harmless
 * mistake: "next" before any photo is taken, answered by the missing-selfie dialog.
 */
@RunWith(RobolectricTestRunner::class)
class SelfieStepTest {

    private val app = RuntimeEnvironment.getApplication() as App

    @After
    fun stopBackend() = BackendStandIn.stop()

    @Test
    fun selfieIsTakenAndUploaded() {
        TestBackend.start()
        BackendStandIn.state.registrationSteps += "selfie"
        val token = app.component.registrationComponent().registrationProcessState.createRegistrationProcess().blockingGet()
        val registration = BackendStandIn.state.registrations.getValue(token)
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        val host = Robolectric.buildActivity(StepHost::class.java).setup().get()
        host.show(SelfieFragment.newInstance(SelfieUploadMode.INITIAL_UPLOAD))
        val step = host.current!!

        host.clickNext()
        awaitUntil("missing-selfie dialog") { step.childFragmentManager.findFragmentByTag("selfie_missing_dialog") is OkDialog }
        assertEquals(0, host.confirmed)

        CameraApp.takePhoto(host, host.view(ViewIds.imageTextContainer))
        host.clickNext()
        awaitUntil("step confirmed") { host.confirmed == 1 }
        val started = shadowOf(app).nextStartedService
        assertEquals(DocumentsUploadService::class.java.name, started.component!!.className)
        Robolectric.buildService(DocumentsUploadService::class.java, started).create().startCommand(0, 1)
        awaitUntil("selfie step sent") { "selfie" in registration.completed }
        assertTrue(registration.data.getValue("selfie").get("s3_object_key").asString.startsWith("uploads/"))
    }
}
