/*
 * Callback that receives the Uri of a gallery image together with its request code.
 */
package app.camera

import android.net.Uri

/**
 * Sdéluje výsledek požadavku.
 */
fun interface PhotoRequestGalleryListener {
    fun onGalleryImageResult(
        requestCode: Int,
        uri: Uri
    )
}
