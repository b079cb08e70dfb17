/*
 * Top sheet behavior that declines to intercept any touch event, always returning false from
 * onInterceptTouchEvent while inheriting everything else from TopSheetBehavior.
 */
package com.quavedor.common.view.behaviours

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import androidx.coordinatorlayout.widget.CoordinatorLayout

class UndraggableTopSheetBehavior<V : View> : TopSheetBehavior<V> {
    constructor() : super()
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    override fun onInterceptTouchEvent(
        parent: CoordinatorLayout,
        child: V,
        event: MotionEvent
    ): Boolean = false
}
