/*
 * Callback invoked when the user taps the add-photo tile.
 */
package photopicker

interface OnAddPhotoClickListener {
  fun onAddPhotoClick()
}
