/*
 * Holder for one picked photo: bind loads the URI center-cropped and stores it, and a tap anywhere
 * on the item passes the stored URI to the remove listener. A tap before the first bind would read
 * currentPhoto before it is set.
 */
package photopicker

import android.net.Uri
import com.quavedor.common.view.remoteimageview.RemoteImageView
import app.binding2.PhotoItemBinding
import recycler.BaseViewHolder

class PhotoViewHolder(
  private val binding: PhotoItemBinding,
  private val removePhotoClickListener: RemovePhotoClickListener
) : BaseViewHolder<Uri>(binding.root) {

  private lateinit var currentPhoto: Uri

  init {
    itemView.setOnClickListener {
      onRemovePhotoClicked()
    }
  }

  private fun onRemovePhotoClicked() {
    removePhotoClickListener.onRemovePhotoClick(currentPhoto)
  }

  override fun bind(item: Uri) {
    binding.photoImage.loadUri(item, RemoteImageView.ScaleType.CENTER_CROP)
    currentPhoto = item
  }
}
