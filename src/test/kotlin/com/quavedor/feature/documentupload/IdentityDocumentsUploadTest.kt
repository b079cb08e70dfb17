package com.quavedor.feature.documentupload

import android.Manifest
import android.graphics.Bitmap
import android.view.View
import androidx.appcompat.widget.SwitchCompat
import app.di.R
import app.register.email.RegisterEmailPasswordFragment
import com.google.android.material.navigation.NavigationView
import com.quavedor.feature.documentupload.service.DocumentsUploadService
import com.quavedor.feature.login.SignInScreen.waitFor
import com.quavedor.feature.main.MainActivity
import com.quavedor.feature.register.RegisterActivity
import dialog.OkDialog
import org.junit.After
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import stubs.backend.TestBackend
import android.net.Uri
import com.quavedor.application.App
import com.quavedor.feature.login.LoginState
import com.quavedor.feature.login.LoginViewModel
import com.quavedor.feature.register.awaitUntil
import com.quavedor.register.core.data.IdentificationDocumentType
import credentials.UserCredentials
import io.reactivex.Completable
import io.reactivex.observers.TestObserver
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import stubs.backend.BackendStandIn
import stubs.backend.Seed
import java.io.File

/**
 * Identity documents (the ID card, the selfie and new documents from the settings) through their entry class (app/di/documentupload/IdentificationDocumentUploader
 * from App's graph): photos go to the S3 stand-in, then to the backend as the registration's selfie step or as the
 * signed-in rider's licence and selfie. Harmless mistake: a licence photo that is not there uploads nothing. The ID card
 * also through the registration's ID card step.
 */
@RunWith(RobolectricTestRunner::class)
class IdentityDocumentsUploadTest {

    /**
     * Cast to App so the tests can reach its component graph and view-model factory.
     */
    private val app = RuntimeEnvironment.getApplication() as App

    @After
    fun stopBackend() = BackendStandIn.stop()

    @Test
    fun selfieAndLicenceAreUploaded() {
        // Adding "selfie" to the steps before the registration is created makes the selfie a step
        // that this registration expects, which updateDocumentImage then completes.
        BackendStandIn.start(8089)
        BackendStandIn.state.registrationSteps += "selfie"
        // One uploader serves both phases: during registration its selfie goes to the
        // registration's step, and after sign-in its uploads go to the rider's documents.
        val uploader = app.component.identificationDocumentUploader()

        // Registration: the selfie step carries the S3 key of the uploaded photo.
        val token = app.component.registrationComponent().registrationProcessState.createRegistrationProcess().blockingGet()
        val registration = BackendStandIn.state.registrations.getValue(token)
        await(uploader.updateDocumentImage(photo("selfie.jpg")))
        assertTrue("selfie" in registration.completed)

        // Account: the rider's licence (front and back) and a new selfie.
        val login = app.createViewModelFactory().create(LoginViewModel::class.java)
        login.login(UserCredentials(email = Seed.USER_EMAIL, password = Seed.USER_PASSWORD))
        awaitUntil("signed in") { login.state.value == LoginState.LoggedIn }
        // The !! fails the test at once if the seeded rider is absent, rather than later with a
        // confusing mismatch.
        val rider = BackendStandIn.state.userByEmail(Seed.USER_EMAIL)!!

        // The seeded value is captured before the refused upload, so the check after it can show
        // that a failed upload leaves the stored document unchanged.
        val seeded = rider.documents["driver_license"]
        // No file is ever written under this name, so the front Uri points to nothing; the call
        // must end in exactly one error even though the back photo exists.
        val missing = Uri.fromFile(File(app.cacheDir, "not-taken.jpg"))
        val refused = await(uploader.uploadIdentificationDocument(IdentificationDocumentType.DRIVER_LICENSE, emptyArray(), missing, photo("back.jpg")))
        assertEquals(1, refused.errorCount())
        assertEquals(seeded, rider.documents["driver_license"])

        await(uploader.uploadIdentificationDocument(IdentificationDocumentType.DRIVER_LICENSE, emptyArray(), photo("front.jpg"), photo("back.jpg")))
        // The licence only turns "pending" once the call with both sides has finished.
        assertEquals("pending", rider.documents["driver_license"])
        await(uploader.uploadSingleImage(photo("new-selfie.jpg")))
        assertEquals("pending", rider.documents["selfie"])
        // Four successful uploads wrote files here: the registration selfie, front, back and new
        // selfie. The count is a lower bound, so any other file in the folder does not fail it.
        assertTrue(File(app.cacheDir, "s3-uploads").walk().count { it.isFile } >= 4)
    }

    /**
     * In registration, opened from the signed-out main screen's side menu: the ID card step takes both sides with
     * the camera app and the upload service sends them. Harmless mistake: "next" with only the front taken.
     */
    @Test
    fun idCardStepOfRegistration() {
        // Started through TestBackend rather than on a fixed port; the same @After stops it.
        TestBackend.start()
        // The steps are replaced rather than appended, so the ID card step comes right after
        // welcome and is followed by credentials, which is why the e-mail and password screen
        // shows up later.
        BackendStandIn.state.registrationSteps.apply { clear(); addAll(listOf("identity_card", "credentials")) }
        // The permission is granted up front so that taking a photo does not stop at a permission
        // request.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        val main = Robolectric.buildActivity(MainActivity::class.java, MainActivity.newIntent(app)).setup().get()
        main.findViewById<NavigationView>(R.id.navigationView).menu.performIdentifierAction(R.id.activity_register, 0)
        // The side-menu action only records the start of RegisterActivity on the main screen's
        // shadow; that intent is taken from it and the activity is built by hand.
        val register = Robolectric.buildActivity(RegisterActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
        // Yields the container's fragment only once it has a view, so the waits below keep
        // retrying until the step is laid out.
        val current = { register.supportFragmentManager.findFragmentById(R.id.fragmentContainer)?.takeIf { it.view != null } }
        // The welcome step is matched by its class name as a string.
        val welcome = waitFor({ "welcome step" }) { current()?.takeIf { it.javaClass.name == "register.welcome.WelcomeFragment" } }
        welcome.requireView().findViewById<SwitchCompat>(R.id.acceptTermsSwitch).isChecked = true
        welcome.requireView().findViewById<View>(R.id.nextButton).performClick()
        val form = waitFor({ "ID card step" }) { current() as? IdentificationDocumentFragment }
        // single() fails unless the flow created exactly one registration, which ties the later
        // checks to this one.
        val registration = BackendStandIn.state.registrations.values.single()

        // Only the front side is taken, so the next click must be refused with the error dialog
        // and the step stays.
        CameraApp.takePhoto(register, form.requireView().findViewById(R.id.frontImageLayout))
        form.requireView().findViewById<View>(R.id.fab).performClick()
        waitFor({ "missing-side dialog" }) { form.childFragmentManager.findFragmentByTag("document_error_dialog") as? OkDialog }

        CameraApp.takePhoto(register, form.requireView().findViewById(R.id.backImageLayout))
        form.requireView().findViewById<View>(R.id.fab).performClick()
        waitFor({ "next step" }) { current() as? RegisterEmailPasswordFragment }
        // The upload the step started (registration's start also started the service, for its clean-up check).
        val upload = generateSequence { shadowOf(app).nextStartedService }.single { it.hasExtra("key:back_uri") }
        // The service is not run on its own here; it is built with the captured intent and given
        // one start command (flags 0, start id 1).
        Robolectric.buildService(DocumentsUploadService::class.java, upload).create().startCommand(0, 1)
        awaitUntil("ID card step sent") { "identity_card" in registration.completed }
        // The step's stored data must hold a non-blank S3 key for the back side, which proves the
        // back photo went to S3 before the step was sent.
        assertTrue(registration.data.getValue("identity_card").get("back_s3_object_key").asString.isNotBlank())
    }

    /**
     * Writes a 64×48 black JPEG at quality 90 under the given name, replacing any earlier file,
     * and returns its file Uri.
     */
    private fun photo(name: String): Uri {
        val file = File(app.cacheDir, name)
        file.outputStream().use { Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, it) }
        return Uri.fromFile(file)
    }

    /** Subscribes and runs the main looper (the S3 stand-in reports there) until the upload ends. */
    private fun await(upload: Completable): TestObserver<Void> {
        // test() subscribes at once, and awaitUntil keeps pumping until the upload completes or
        // fails. The observer is returned so callers can count errors.
        val observer = upload.test()
        awaitUntil("upload finished") { observer.isTerminated }
        return observer
    }
}
