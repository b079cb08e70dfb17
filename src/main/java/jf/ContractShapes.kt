/*
 * Builds MaterialShapeDrawable backgrounds whose corner sizes are computed from the drawable's own
 * bounds when drawn, so the rounding follows whatever height the view ends up with. One helper
 * rounds all four corners and sets a solid fill, and the other rounds only the right side and sets
 * padding instead of a fill.
 */
package jf

import android.content.res.ColorStateList
import androidx.annotation.ColorInt
import app.extensions.dp
import com.google.android.material.shape.MaterialShapeDrawable
import com.google.android.material.shape.ShapeAppearanceModel

// Corner family 0 with each corner rounded to half the bounds' height
fun createFilledShape(@ColorInt color: Int) =
    MaterialShapeDrawable(
        ShapeAppearanceModel()
            .toBuilder()
            .setTopRightCorner(0) { rect -> rect.height() / 2 }
            .setBottomRightCorner(0) { rect -> rect.height() / 2 }
            .setTopLeftCorner(0) { rect -> rect.height() / 2 }
            .setBottomLeftCorner(0) { rect -> rect.height() / 2 }
            .build()
    ).apply {
        // ColorStateList.valueOf returns the same color for every view state, so pressed or
        // disabled states don't change the fill.
        setFillColor(ColorStateList.valueOf(color))
    }

/**
 * Only the two right corners are rounded, leaving the left edge square, and no fill color is set
 * here.
 */
fun createCardShape() =
    MaterialShapeDrawable(
        ShapeAppearanceModel()
            .toBuilder()
            .setTopRightCorner(0) { rect -> rect.height() / 2 }
            .setBottomRightCorner(0) { rect -> rect.height() / 2 }
            .build()
    ).apply {
        // Padding is symmetric per axis: the horizontal value goes on both left and right, and the
        // vertical value on both top and bottom.
        val horizontal = 10.dp
        val vertical = 6.dp
        setPadding(horizontal, vertical, horizontal, vertical)
    }
