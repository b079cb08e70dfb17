/*
 * Single-method callback that receives the URI of the tapped photo.
 */
package photopicker

import android.net.Uri

fun interface RemovePhotoClickListener {
  fun onRemovePhotoClick(uri: Uri)
}
