/*
 * Scales a size proportionally so its longer side equals maxLength. For example, 4000x3000 at 1000
 * gives scale 4 and a size of 1000x750.
 */
package app.image

import kotlin.math.roundToInt

object ImageSizeCalculator {

    fun scaleToFit(maxLength: Int, currentSize: Size) =
        with(currentSize) {
            val scale = maxOf(width / maxLength.toFloat(), height / maxLength.toFloat())
            Size(
                width = (width / scale).roundToInt(),
                height = (height / scale).roundToInt()
            )
        }

    data class Size(val width: Int, val height: Int)
}
