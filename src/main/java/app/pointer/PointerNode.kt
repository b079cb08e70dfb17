/*
 * Base class for pointer-event receivers. Subclasses handle each event pass and cancellation, and
 * isNodeAttached is true only when coordinates are set and attached.
 */
package app.pointer

import androidx.compose.ui.input.pointer.PointerEvent
import androidx.compose.ui.input.pointer.PointerEventPass
import androidx.compose.ui.layout.LayoutCoordinates

abstract class PointerNode {
    var node: LayoutCoordinates? = null

    fun isNodeAttached(): Boolean {
        val node = this.node
        return node != null && node.isAttached
    }

    abstract fun onPointerInputEvent(pass: PointerEventPass, event: PointerEvent, size: Long)
    abstract fun onCancelPointerInput()
}
