/*
 * Draws a rectangular region of an ImageBitmap, stretched to whatever size the drawing scope has,
 * as a Painter. setAlpha and setColorFilter store their values and return true, so Painter's draw
 * never turns on its own layer for this class. The stored alpha and tint are passed straight to
 * drawImage in onDraw. The intrinsic size is the source region's size, checked once at
 * construction, and equality covers only the image, offset and size.
 */
package painter

import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.toSize
import kotlin.math.roundToInt

class BitmapPainter(
    private val image: ImageBitmap,
    private val srcOffset: IntOffset = IntOffset.Zero,
    private val srcSize: IntSize = IntSize(image.width, image.height)
) : Painter() {

    private var alpha: Float = 1.0f
    private var tint: ColorFilter? = null

    /**
     * Computed once in the constructor, so invalid arguments fail at creation rather than at draw
     * time.
     */
    private val dstSize: IntSize = checkSrcSize(srcOffset, srcSize)

    /**
     * Throws IllegalArgumentException unless both offsets and both sizes are non-negative and each
     * size dimension is at most the image's. It returns the size unchanged.
     */
    private fun checkSrcSize(srcOffset: IntOffset, srcSize: IntSize): IntSize {
        require(srcOffset.x >= 0 && srcOffset.y >= 0 && srcSize.width >= 0 && srcSize.height >= 0 &&
                srcSize.width <= image.width && srcSize.height <= image.height)
        return srcSize
    }

    /**
     * Returning true tells Painter the alpha is handled inside onDraw, so Painter keeps its paint
     * and layer out of it.
     */
    override fun setAlpha(alpha: Float): Boolean {
        this.alpha = alpha
        return true
    }

    override fun setColorFilter(colorFilter: ColorFilter?): Boolean {
        tint = colorFilter
        return true
    }

    override val intrinsicSize: Size
        get() = dstSize.toSize()

    /**
     * alpha and tint are left out, so two painters drawing the same region of the same image
     * compare equal even when their tints differ.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other !is BitmapPainter) return false

        if (image != other.image) return false
        if (srcOffset != other.srcOffset) return false
        if (srcSize != other.srcSize) return false

        return true
    }

    /**
     * Hashes the same three fields as equals, folding each in with the multiply-by-31 scheme.
     */
    override fun hashCode(): Int {
        var result = image.hashCode()
        result = 31 * result + srcOffset.hashCode()
        result = 31 * result + srcSize.hashCode()
        return result
    }

    /**
     * The source region is scaled to the current scope size rounded to whole pixels; for example,
     * a 10.6 by 20.4 scope draws at 11 by 20.
     */
    override fun DrawScope.onDraw() {
        drawImage(
            image,
            srcOffset,
            srcSize,
            dstSize = IntSize(size.width.roundToInt(), size.height.roundToInt()),
            alpha = alpha,
            colorFilter = tint
        )
    }

    override fun toString(): String =
        "BitmapPainter(image=$image, srcOffset=$srcOffset, srcSize=$srcSize)"
}
