/*
 * Extends the Material bottom sheet behavior with three XML attributes: an initial state, whether
 * the sheet can be hidden by dragging, and whether a saved sheet state is ignored on restore.
 */
package com.quavedor.common.view.behaviours

import android.content.Context
import android.os.Parcelable
import android.util.AttributeSet
import android.view.View
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.google.android.material.bottomsheet.BottomSheetBehavior
import app.resources.StyleableIds

class EFBottomSheetBehavior<V : View> : BottomSheetBehavior<V> {
    constructor() : super()
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        val array = context.obtainStyledAttributes(attrs, StyleableIds.EfBottomSheetBehavior)

        // -1 is the "not set" default, so setState runs only when the attribute supplies a value,
        // which is passed on as the state constant.
        array.getInt(StyleableIds.EfBottomSheetBehavior_behavior_defaultState, -1)
            .takeIf { it != -1 }
            ?.let { setState(it) }

        isHideableWhenDragging = array.getBoolean(
                StyleableIds.EfBottomSheetBehavior_behavior_isHideableWhenDragging,
                false
            )

        disableSheetStateRestore = array.getBoolean(
            StyleableIds.EfBottomSheetBehavior_behavior_disableSheetStateRestore,
            false
        )

        array.recycle()
    }

    private var isHideableWhenDragging: Boolean = false

    override fun isHideableWhenDragging(): Boolean = isHideableWhenDragging

    private var disableSheetStateRestore: Boolean = false

    /**
     * When restoring is disabled, the state held before the restore is put back afterwards.
     */
    override fun onRestoreInstanceState(parent: CoordinatorLayout, child: V, state: Parcelable) {
        if(disableSheetStateRestore) {
            // getState is read before super restores, so the sheet keeps the state it had just
            // before, such as one set from behavior_defaultState in the constructor.
            getState().let { previousState ->
                super.onRestoreInstanceState(parent, child, state)
                setState(previousState)
            }
        } else {
            super.onRestoreInstanceState(parent, child, state)
        }
    }
}
