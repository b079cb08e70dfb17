/*
 * Holder for the trailing add-photo tile: it inflates item_add_photo and passes any tap on the
 * whole item to the listener; it shows no data, so bind does nothing.
 */
package photopicker

import android.view.LayoutInflater
import android.view.ViewGroup
import app.R
import recycler.BaseViewHolder

class AddPhotoViewHolder(
  parent: ViewGroup,
  private val addPhotoClickListener: OnAddPhotoClickListener
) : BaseViewHolder<Unit>(
  LayoutInflater.from(parent.context).inflate(
    R.layout.item_add_photo, parent, false
  )
) {

  init {
    itemView.setOnClickListener {
      onAddPhotoClicked()
    }
  }

  private fun onAddPhotoClicked() {
    addPhotoClickListener.onAddPhotoClick()
  }

  override fun bind(item: Unit) {

  }
}
