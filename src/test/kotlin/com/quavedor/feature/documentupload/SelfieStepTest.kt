/*
 * Runs the registration's selfie step from the side menu. First a "next" without a photo must
 * raise the missing-selfie dialog and keep the step. Then a photo is taken and "next" moves on to
 * the e-mail and password step. The upload the step queued is picked out of the started services
 * and run by hand, and the test ends once the backend's registration records the selfie.
 */
package com.quavedor.feature.documentupload

import android.Manifest
import app.di.ViewIds
import app.register.email.RegisterEmailPasswordFragment
import com.quavedor.application.App
import com.quavedor.feature.documentupload.service.DocumentsUploadService
import com.quavedor.feature.register.RegisterFromMenu
import com.quavedor.feature.register.awaitStep
import com.quavedor.feature.register.awaitUntil
import com.quavedor.feature.register.clickNext
import com.quavedor.feature.register.shownStep
import com.quavedor.feature.register.stepView
import dialog.OkDialog
import feature.documentupload.SelfieFragment
import org.junit.After
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The selfie step of registration (opened from the side menu) takes a photo with the camera
 * app (its result handed in as a shadow activity result) and uploads it through the upload service to S3 and the
 * registration. Harmless mistake: "next" before any photo is taken, answered by the missing-selfie dialog.
 */
@RunWith(RobolectricTestRunner::class)
class SelfieStepTest {

    private val app = RuntimeEnvironment.getApplication() as App

    /**
     * Tears down whatever RegisterFromMenu opened, including its registration, after each test.
     */
    @After
    fun close() = RegisterFromMenu.close()

    @Test
    fun selfieIsTakenAndUploaded() {
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        // The steps are given in order, so once the selfie is accepted the next step is the e-mail
        // and password screen.
        val register = RegisterFromMenu.openPastWelcome("selfie", "credentials")
        val step = register.awaitStep<SelfieFragment>()
        val registration = RegisterFromMenu.registration

        register.clickNext()
        awaitUntil("missing-selfie dialog") { step.childFragmentManager.findFragmentByTag("selfie_missing_dialog") is OkDialog }
        // The same fragment is still shown, so the refused click did not advance the flow.
        assertSame(step, register.shownStep)

        CameraApp.takePhoto(register, register.stepView(ViewIds.imageTextContainer))
        register.clickNext()
        register.awaitStep<RegisterEmailPasswordFragment>()
        // The upload the step started (registration's start also started the service, for its clean-up check).
        val upload = generateSequence { shadowOf(app).nextStartedService }.single { it.hasExtra("key:front_uri") }
        Robolectric.buildService(DocumentsUploadService::class.java, upload).create().startCommand(0, 1)
        awaitUntil("selfie step sent") { "selfie" in registration.completed }
        assertTrue(registration.data.getValue("selfie").get("s3_object_key").asString.startsWith("uploads/"))
    }
}
