/*
 * Funnels every adapter data notification into one no-argument callback, whatever the kind, range
 * or payload, so a listener can react to any change without caring which one happened.
 */
package recycler

import androidx.recyclerview.widget.RecyclerView

internal class AdapterChangeObserver(
    private val onAnyChange: () -> Unit,
) : RecyclerView.AdapterDataObserver() {
  override fun onChanged() = onAnyChange()

  override fun onItemRangeChanged(positionStart: Int, itemCount: Int) = onAnyChange()

  /**
   * The payload form is overridden too, so partial rebinds also reach the callback.
   */
  override fun onItemRangeChanged(
      positionStart: Int,
      itemCount: Int,
      payload: Any?,
  ) = onAnyChange()

  override fun onItemRangeInserted(positionStart: Int, itemCount: Int) = onAnyChange()

  override fun onItemRangeMoved(
      fromPosition: Int,
      toPosition: Int,
      itemCount: Int,
  ) = onAnyChange()

  override fun onItemRangeRemoved(positionStart: Int, itemCount: Int) = onAnyChange()
}
