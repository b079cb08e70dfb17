/*
 * Base for objects that draw into a DrawScope at a requested size, applying alpha, color filter
 * and layout direction before handing off to the subclass's onDraw. Each draw call first pushes
 * alpha and color filter through apply methods that act only when the value changed. A subclass
 * that returns false from setAlpha or setColorFilter gets that effect instead from a lazily
 * created Paint and an offscreen layer. Layout direction changes are forwarded to
 * onLayoutDirectionChanged. The scope is then shrunk from its right and bottom edges to the
 * requested size, onDraw runs, and the inset is undone.
 */
package painter

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.Paint
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.withSaveLayer
import androidx.compose.ui.unit.LayoutDirection

abstract class Painter {

    private var paint: Paint? = null
    /**
     * Set true by whichever of applyAlpha or applyColorFilter last fell back to the paint with a
     * non-default value, and false when it fell back with the default.
     */
    private var useLayer = false

    private var colorFilter: ColorFilter? = null

    /**
     * These hold the last applied values, and each draw call compares against them so the subclass
     * is told only about changes.
     */
    private var alpha: Float = DefaultAlpha
    private var layoutDirection: LayoutDirection = LayoutDirection.Ltr

    private val drawLambda: DrawScope.() -> Unit = { onDraw() }

    protected abstract fun setAlpha(alpha: Float): Boolean

    protected abstract fun setColorFilter(colorFilter: ColorFilter?): Boolean

    protected abstract fun DrawScope.onDraw()


    abstract val intrinsicSize: Size


    /**
     * If the subclass accepts the alpha, nothing else happens. Otherwise alpha 1 clears it on an
     * existing paint and drops the layer, while any other value creates the paint if needed and
     * turns the layer on. The value is stored either way.
     */
    private fun applyAlpha(alpha: Float) {
        if (this.alpha != alpha) {
            if (!setAlpha(alpha)) {
                if (alpha == DefaultAlpha) {
                    paint?.alpha = alpha
                    useLayer = false
                } else {
                    ensurePaint().alpha = alpha
                    useLayer = true
                }
            }
            this.alpha = alpha
        }
    }

    /**
     * Mirrors applyAlpha, with null as the default: a null filter is cleared from an existing
     * paint, and any other filter goes on the paint with the layer enabled.
     */
    private fun applyColorFilter(colorFilter: ColorFilter?) {
        if (this.colorFilter != colorFilter) {
            if (!setColorFilter(colorFilter)) {
                if (colorFilter == null) {
                    paint?.colorFilter = null
                    useLayer = false
                } else {
                    ensurePaint().colorFilter = colorFilter
                    useLayer = true
                }
            }
            this.colorFilter = colorFilter
        }
    }

    /**
     * The result of onLayoutDirectionChanged is ignored, and the new direction is stored whatever
     * it returns.
     */
    private fun applyLayoutDirection(layoutDirection: LayoutDirection) {
        if (this.layoutDirection != layoutDirection) {
            onLayoutDirectionChanged(layoutDirection)
            this.layoutDirection = layoutDirection
        }
    }

    protected open fun onLayoutDirectionChanged(
        layoutDirection: LayoutDirection
    ): Boolean {
        return false
    }

    /**
     * size is the area to draw into, anchored at this scope's top-left corner. The scope's own
     * layout direction is what gets applied.
     */
    fun DrawScope.draw(
        size: Size,
        alpha: Float = DefaultAlpha,
        colorFilter: ColorFilter? = null
    ) {
        applyAlpha(alpha)
        applyColorFilter(colorFilter)

        val targetLayoutDirection = this.layoutDirection
        applyLayoutDirection(targetLayoutDirection)

        // Example: a 100 by 80 scope with size 60 by 50 gives insets of 40 on the right and 30 at
        // the bottom, so onDraw sees a 60 by 50 scope.
        val translateX = this.size.width - size.width
        val translateY = this.size.height - size.height
        drawContext.transform.inset(0.0f, 0.0f, translateX, translateY)
        // Nothing is drawn for zero or negative alpha or an empty size, but the inset is still
        // undone below.
        if (alpha > 0.0f && size.width > 0.0f && size.height > 0.0f) {
            if (useLayer) {
                val bounds = Rect(Offset.Zero, size)
                // The layer covers exactly the requested area, and the paint's alpha and color
                // filter are applied when it is composited.
                drawContext.canvas.withSaveLayer(bounds, ensurePaint()) {
                    onDraw()
                }
            } else {
                onDraw()
            }
        }
        // Restores the scope to its full size so later drawing by the caller is unaffected.
        drawContext.transform.inset(
            -0.0f, -0.0f, -translateX, -translateY
        )
    }

    /**
     * Created on first need and reused afterwards, so alpha and filter set earlier persist on the
     * same paint.
     */
    private fun ensurePaint(): Paint = paint ?: Paint().apply {
        paint = this
    }

    companion object {
        const val DefaultAlpha: Float = 1.0f
    }
}
