package com.quavedor.feature.documentupload

import android.graphics.Bitmap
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
 * Identity documents, jobs 1, 2 and 4 through their entry class (app/di/documentupload/IdentificationDocumentUploader
 * from App's graph): photos go to the S3 stand-in, then to the backend as the registration's selfie step or as the
 * signed-in rider's licence and selfie. Harmless mistake: a licence photo that is not there uploads nothing.
 */
@RunWith(RobolectricTestRunner::class)
class IdentityDocumentsUploadTest {

    private val app = RuntimeEnvironment.getApplication() as App

    @Test
    fun selfieAndLicenceAreUploaded() {
        BackendStandIn.start(8089)
        BackendStandIn.state.registrationSteps += "selfie"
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
        val rider = BackendStandIn.state.userByEmail(Seed.USER_EMAIL)!!

        val seeded = rider.documents["driver_license"]
        val missing = Uri.fromFile(File(app.cacheDir, "not-taken.jpg"))
        val refused = await(uploader.uploadIdentificationDocument(IdentificationDocumentType.DRIVER_LICENSE, emptyArray(), missing, photo("back.jpg")))
        assertEquals(1, refused.errorCount())
        assertEquals(seeded, rider.documents["driver_license"])

        await(uploader.uploadIdentificationDocument(IdentificationDocumentType.DRIVER_LICENSE, emptyArray(), photo("front.jpg"), photo("back.jpg")))
        assertEquals("pending", rider.documents["driver_license"])
        await(uploader.uploadSingleImage(photo("new-selfie.jpg")))
        assertEquals("pending", rider.documents["selfie"])
        assertTrue(File(app.cacheDir, "s3-uploads").walk().count { it.isFile } >= 4)
    }

    private fun photo(name: String): Uri {
        val file = File(app.cacheDir, name)
        file.outputStream().use { Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, it) }
        return Uri.fromFile(file)
    }

    /** Subscribes and runs the main looper (the S3 stand-in reports there) until the upload ends. */
    private fun await(upload: Completable): TestObserver<Void> {
        val observer = upload.test()
        awaitUntil("upload finished") { observer.isTerminated }
        return observer
    }
}
