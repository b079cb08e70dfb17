/*
 * Callback pair signalling when a drag begins and when it ends.
 */
package graphics

interface DragListener {
  fun onDragStart()
  fun onDragEnd()
}
