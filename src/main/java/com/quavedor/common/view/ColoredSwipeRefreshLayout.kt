package com.quavedor.common.view

import android.content.Context
import android.util.AttributeSet
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.extensions.getColorAttr
import app.res.anim.ThemeColors

/**
 * Swipe-refresh spinner that cycles between the theme's primary and secondary colours instead of
 * the default scheme.
 */
class ColoredSwipeRefreshLayout(
        context: Context,
        attrs: AttributeSet
) : SwipeRefreshLayout(context, attrs) {

    init {
        setColorSchemeColors(
                context.getColorAttr(ThemeColors.colorPrimary),
                context.getColorAttr(ThemeColors.colorSecondary)
        )
    }
}
