package com.quavedor.feature.reportproblem

import com.quavedor.feature.documentupload.CameraApp
import android.Manifest
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.provider.MediaStore
import android.view.View
import android.widget.CompoundButton
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.quavedor.R
import com.quavedor.application.App
import com.quavedor.feature.help.HelpScreen
import com.quavedor.feature.help.HelpScreen.openHelp
import com.quavedor.feature.login.SignInScreen.signIn
import com.quavedor.feature.login.SignInScreen.waitFor
import java.io.File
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
 * A problem with the last trip, reported from the help centre's trip card with a tag, a description and
 * a photo taken with the camera (its result handed in as Robolectric's activity results allow).
 */
@RunWith(RobolectricTestRunner::class)
class ReportProblemTest {

    private val app get() = RuntimeEnvironment.getApplication() as App

    @After
    fun stopBackend() = BackendStandIn.stop()

    @Test
    fun problemWithThePhotoIsReported() {
        TestBackend.start()
        signIn(app)
        // Granted before the report screen opens, so adding a photo needs no permission prompt.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        val help = openHelp(app)
        val reportButton = help.findViewById<View>(R.id.reportProblem)
        waitFor({ "last trip card shown" }) { reportButton.takeIf { it.isShown } }
        assertTrue(reportButton.performClick())
        // Recorded starts are popped until one is not the help screen's permission request. If
        // none is found, the sequence ends at null and first throws.
        val started = generateSequence { shadowOf(help).nextStartedActivity }.first { it.action != HelpScreen.REQUEST_PERMISSIONS }
        assertEquals(ReportProblemActivity::class.java.name, started.component?.className)
        @Suppress("DEPRECATION")
        val context = started.getParcelableExtra<ProblemContext>("key:problem_type") as ProblemContext.Trip
        // The trip extra read above carries the trip id compared with the sent report at the end.
        val report = Robolectric.buildActivity(ReportProblemActivity::class.java, started).setup().get()
        val reports = BackendStandIn.state.damageReports

        // Harmless mistake: sending with no description and no tag is refused by the backend and shown as an error.
        shadowOf(report).clickMenuItem(R.id.send)
        waitFor({ "error shown" }) { report.findViewById<TextView>(com.google.android.material.R.id.snackbar_text) }
        assertTrue(reports.isEmpty())

        // A tag, a description and a photo from the camera.
        val tags = report.findViewById<RecyclerView>(R.id.problemTagsRecyclerView)
        // waitFor waits until the tag list has laid out its first row, then that row's switch is
        // turned on.
        waitFor({ "tags listed" }) { tags.getChildAt(0) }.findViewById<CompoundButton>(R.id.tagSwitch).isChecked = true
        report.findViewById<TextView>(R.id.descriptionEditText).text = "The brake squeaks"
        val photos = report.findViewById<RecyclerView>(R.id.photosRecyclerView)
        CameraApp.forgetFileProviderRoots()
        // The first child of the photo list is the add-photo tile.
        assertTrue(waitFor({ "add-photo tile" }) { photos.getChildAt(0) }.performClick())
        // For-result starts are popped until the image capture one.
        val camera = generateSequence { shadowOf(report).nextStartedActivityForResult }.first { it.intent.action == MediaStore.ACTION_IMAGE_CAPTURE }
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.action)
        @Suppress("DEPRECATION")
        val output = camera.intent.getParcelableExtra<Uri>(MediaStore.EXTRA_OUTPUT)!!
        // The file goes into the cache's camera_temp_images folder, named by the Uri's last path
        // segment.
        val photo = File(File(app.cacheDir, "camera_temp_images"), output.lastPathSegment!!)
        photo.outputStream().use {
            // A 40 by 30 bitmap saved as a JPEG at quality 90 keeps the later compression and
            // upload short.
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, it)
        }
        // Robolectric's resolver does not read files by Uri; registering the stream makes opening
        // this Uri return the JPEG.
        shadowOf(app.contentResolver).registerInputStream(output, photo.inputStream())
        // receiveResult matches the intent to the request it was started with and delivers
        // RESULT_OK with an empty data intent.
        shadowOf(report).receiveResult(camera.intent, Activity.RESULT_OK, Intent())
        // Two items: the add-photo tile plus the one new photo.
        waitFor({ "photo listed" }) { photos.adapter?.takeIf { it.itemCount == 2 } }

        shadowOf(report).clickMenuItem(R.id.send)
        // The photo is compressed and uploaded before the report goes out: slow under Robolectric on a busy machine.
        val sent = waitFor({ "report sent (${report.findViewById<TextView>(com.google.android.material.R.id.snackbar_text)?.text})" }, 60) {
            reports.firstOrNull()
        }.body
        assertEquals(context.tripId, sent.get("rental_id").asString)
        assertEquals("The brake squeaks", sent.get("description").asString)
        assertEquals(1, sent.getAsJsonArray("selected_tags").size())
        // One key means the single photo was uploaded and referenced.
        assertEquals(1, sent.getAsJsonArray("photo_s3_keys").size())
    }
}
