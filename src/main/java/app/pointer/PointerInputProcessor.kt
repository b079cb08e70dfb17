/*
 * Routes pointer events to layout nodes. Each new press is hit-tested against the root, and the
 * resulting node path is stored under the pointer's id. Detached nodes are then dropped, the
 * changes are dispatched along the stored paths, and the paths of released pointers are removed.
 * The result combines whether anything was dispatched with whether any change was consumed.
 */
package app.pointer

import androidx.compose.ui.node.LayoutNode

class PointerInputProcessor(val root: LayoutNode) {
    private val hitPathTracker: HitPathTracker = HitPathTracker(root.coordinates)
    private val pointerIdTracker: PointerIdTracker = PointerIdTracker()
    private val trackedNodes: MutableList<PointerNode> = ArrayList()

    fun processPointerEvent(pointerEvent: PointerInputEvent, positionCalculator: PositionConverter): ProcessResult {
        val pointerEvent = this.pointerIdTracker.process(pointerEvent, positionCalculator)
        for (pointerInputChange in pointerEvent.changes.values) {
            if (isNewPress(pointerInputChange)) {
                this.root.hitTest(pointerInputChange.position, this.trackedNodes)
                if (!this.trackedNodes.isEmpty()) {
                    this.hitPathTracker.addHitPath(pointerInputChange.id, this.trackedNodes)
                    // trackedNodes is reused as a scratch list for each hit test, so it is emptied
                    // before the next press is tested.
                    this.trackedNodes.clear()
                }
            }
        }
        this.hitPathTracker.removeDetachedNodes()
        val dispatchChanges = this.hitPathTracker.dispatchChanges(pointerEvent)
        var consumed = false
        for (pointerInputChange in pointerEvent.changes.values) {
            if (isUp(pointerInputChange)) {
                // Paths are removed only after dispatch, so the release itself still reaches its
                // nodes.
                this.hitPathTracker.removeHitPath(pointerInputChange.id)
            }
            if (isConsumed(pointerInputChange)) {
                consumed = true
            }
        }
        return combineProcessResult(dispatchChanges, consumed)
    }

    fun reset() {
        this.pointerIdTracker.clear()
        this.hitPathTracker.reset()
    }
}
