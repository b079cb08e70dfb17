package app.extensions

import android.view.View

/**
 * Whether this view is as tall as the view it sits in (a bottom sheet expanded to the full screen); false when it
 * has no parent view.
 */
fun View.hasSameHeightAsParent(): Boolean = (parent as? View)?.let { it.height == height } ?: false
