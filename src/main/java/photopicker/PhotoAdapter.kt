/*
 * RecyclerView adapter that lists the picked photo URIs and then one add-photo tile. Positions
 * come from the photos list: the index equal to photos.size is the tile, and onCreateViewHolder
 * maps the enum ordinal back to a holder. Add and remove change the list and then send the
 * matching notify call.
 */
package photopicker

import android.net.Uri
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding2.PhotoItemBinding
import recycler.BaseViewHolder

class PhotoAdapter(
  private val onAddPhotoClickListener: OnAddPhotoClickListener,
  private val removePhotoClickListener: RemovePhotoClickListener,
  initList: List<Uri>
) : RecyclerView.Adapter<BaseViewHolder<*>>() {

  var photos = initList.toMutableList()
    set(value) {
      field = value.toMutableList()
    }

  /**
   * Returns true only for a new uri, and duplicates are left out. The new photo goes in at index
   * photos.size, just before the tile, which moves down one.
   */
  fun addPhoto(uri: Uri): Boolean {
    return photos
      .contains(uri)
      .also { contains ->
        if (!contains) {
          val insertPosition = photos.size
          photos.add(uri)
          notifyItemInserted(insertPosition)
        }
      }
      .not()
  }

  /**
   * The uri must be in the list, because indexOf returns -1 otherwise and removeAt then throws.
   */
  fun removePhoto(uri: Uri) {
    val position = photos.indexOf(uri)
    photos.removeAt(position)
    notifyItemRemoved(position)
  }

  override fun onBindViewHolder(holder: BaseViewHolder<*>, position: Int) {
    when (holder) {
      is AddPhotoViewHolder -> holder.bind(Unit)
      is PhotoViewHolder -> holder.bind(photos[position])

      else -> throw IllegalStateException("Unknown view holder type : $holder")
    }
  }

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<*> {
    return when (ViewType.entries[viewType]) {
      ViewType.AddPhotoView -> AddPhotoViewHolder(parent, onAddPhotoClickListener)
      ViewType.PhotoViewHolder -> {
        val binding = PhotoItemBinding.inflate(
          LayoutInflater.from(
            parent.context
          ),
          parent,
          false
        )
        PhotoViewHolder(binding, removePhotoClickListener)
      }
    }
  }

  override fun getItemCount() = photos.size + 1 // + add button

  /**
   * For example, with 3 photos positions 0 to 2 are photos and position 3 is the add tile.
   */
  override fun getItemViewType(position: Int): Int {
    return if (photos.size == position) {
      ViewType.AddPhotoView
    } else {
      ViewType.PhotoViewHolder
    }.ordinal
  }

  enum class ViewType {
    AddPhotoView,
    PhotoViewHolder
  }
}
