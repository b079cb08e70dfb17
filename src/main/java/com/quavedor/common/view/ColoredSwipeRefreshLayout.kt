/*
 * A swipe-to-refresh layout whose spinner cycles through the theme's colorPrimary and
 * colorSecondary, read from the context when the view is built.
 */
package com.quavedor.common.view

import android.content.Context
import android.util.AttributeSet
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.extensions.getThemeColor
import com.google.android.material.R

class ColoredSwipeRefreshLayout(
        context: Context,
        attrs: AttributeSet
) : SwipeRefreshLayout(context, attrs) {

    init {
        setColorSchemeColors(
                context.getThemeColor(R.attr.colorPrimary),
                context.getThemeColor(R.attr.colorSecondary)
        )
    }
}
