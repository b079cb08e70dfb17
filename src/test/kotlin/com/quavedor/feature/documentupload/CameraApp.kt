/*
 * Plays the camera app for the photo screens. It empties FileProvider's cached roots and creates a
 * FileProvider for the activity's package. It taps the button, checks the capture intent and
 * writes a small JPEG to the file that intent names. It then returns RESULT_OK to the activity.
 * The main looper is idled after the tap and after the result, so the screen's reactions have run
 * by the time this returns.
 */
package com.quavedor.feature.documentupload

import android.app.Activity
import android.content.pm.ProviderInfo
import android.graphics.Bitmap
import android.net.Uri
import android.provider.MediaStore
import android.view.View
import androidx.core.content.FileProvider
import com.quavedor.feature.register.idle
import org.junit.Assert.assertEquals
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import java.io.File

/** The camera app as the photo screens (app/camera/CameraFragment) use it: a shadow activity result. */
object CameraApp {

    /** FileProvider keeps its roots (a test's cache dir) in a static cache that outlives one test's sandbox: empties it. */
    fun forgetFileProviderRoots() =
        (FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.get(null) as MutableMap<*, *>).clear()

    /** Taps [button], which opens the camera app, writes its photo where it was asked to and hands back RESULT_OK. */
    fun takePhoto(activity: Activity, button: View) {
        // Emptied before the new provider is made, so that its roots point into this test's cache
        // dir.
        forgetFileProviderRoots()
        // The manifest's FileProvider, through which the uploads read the photo back.
        val info = ProviderInfo().apply { authority = activity.packageName; grantUriPermissions = true; exported = false }
        Robolectric.buildContentProvider(FileProvider::class.java).create(info)
        button.performClick()
        idle()
        val request = shadowOf(activity).nextStartedActivityForResult
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, request.intent.action)
        @Suppress("DEPRECATION")
        val name = request.intent.getParcelableExtra<Uri>(MediaStore.EXTRA_OUTPUT)!!.lastPathSegment!!
        File(activity.cacheDir, "camera_temp_images/$name").outputStream().use {
            // The file is written before the result is delivered, so the screen finds it when it
            // reads the photo.
            Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, it)
        }
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, null)
        idle()
    }
}
