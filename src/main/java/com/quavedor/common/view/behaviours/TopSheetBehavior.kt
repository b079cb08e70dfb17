/*
 * Overrides nothing, so every callback keeps CoordinatorLayout's default.
 */
package com.quavedor.common.view.behaviours

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.coordinatorlayout.widget.CoordinatorLayout

/**
 * The behavior of a sheet that hangs from the top of a CoordinatorLayout; subclasses choose how it
 * answers touches.
 */
open class TopSheetBehavior<V : View> : CoordinatorLayout.Behavior<V> {
    constructor() : super()
    /**
     * CoordinatorLayout calls this constructor reflectively when a layout names the behavior in
     * XML.
     */
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)
}
