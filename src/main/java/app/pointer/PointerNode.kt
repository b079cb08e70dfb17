package app.pointer

import s2.n_2

abstract class PointerNode {
    var node: n_2? = null

    /**
     * With no node set this is false, and g() is never called.
     */
    fun isNodeAttached(): Boolean {
        val node = this.node
        return node != null && node.g()
    }

    abstract fun onPointerInputEvent(pass: PointerEventPass, event: PointerEvent, size: Long)
    abstract fun onCancelPointerInput()
}
