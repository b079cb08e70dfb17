/*
 * Places drawables on a canvas using dp coordinates, while drawable sizes and canvas width are in
 * pixels and are converted through the system display density. Centering measures the row, works
 * out a starting x, then draws left to right, moving right by each drawable's width plus the
 * spacing. Implementers supply size and draw.
 */
package licenseplate

import android.content.res.Resources
import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.util.Size

interface PlateRenderer {

    val size: Size

    /**
     * Both conversions truncate, so converting there and back can lose a unit.
     */
    fun toPx(dp: Int): Int = (dp * Resources.getSystem().displayMetrics.density).toInt()

    fun toDp(px: Int): Int = (px / Resources.getSystem().displayMetrics.density).toInt()

    fun draw(canvas: Canvas)

    // Total width in dp of the drawables placed side by side with the given spacing between them.
    fun measureDrawables(drawables: List<Drawable>, horizontalSpacing: Int): Int {
        // Spacing is added before every drawable and one spacing is then subtracted, so widths of
        // 30 and 20 dp with spacing 4 give 54.
        return drawables.sumBy { drawable -> horizontalSpacing + toDp(drawable.intrinsicWidth) } - horizontalSpacing
    }

    fun drawDrawable(canvas: Canvas, drawable: Drawable, x: Int = 0, y: Int = 0) {
        drawable.bounds = Rect(
            toPx(x),
            toPx(y),
            toPx(x) + drawable.intrinsicWidth,
            toPx(y) + drawable.intrinsicHeight
        )
        drawable.draw(canvas)
    }

    fun drawDrawablesSpaced(
        canvas: Canvas,
        drawables: List<Drawable>,
        atX: Int,
        atY: Int,
        horizontalSpacing: Int
    ) {
        var currentX = atX
        for (drawable in drawables) {
            drawDrawable(canvas, drawable, currentX, atY)
            currentX += toDp(drawable.intrinsicWidth) + horizontalSpacing
        }
    }

    fun drawDrawablesCentered(
        canvas: Canvas,
        drawables: List<Drawable>,
        y: Int,
        horizontalSpacing: Int = 0,
        xOffset: Int = 0
    ) {
        val totalWidth = measureDrawables(drawables, horizontalSpacing)
        // A canvas 200 dp wide with a 54 dp row gives a starting x of 73 before the offset.
        val startX = (toDp(canvas.width) - totalWidth) / 2 + xOffset
        drawDrawablesSpaced(canvas, drawables, startX, y, horizontalSpacing)
    }

}
