/*
 * Callback through which CameraFragment hands the captured photo's Uri and request code to its
 * host.
 */
package app.camera

import android.net.Uri

/**
 * Sdéluje výsledek požadavku.
 */
fun interface PhotoRequestCameraListener {
    fun onCameraImageResult(
        requestCode: Int,
        uri: Uri
    )
}
