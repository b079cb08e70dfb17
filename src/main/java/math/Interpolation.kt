/*
 * Linearly interpolates floats, and ints rounded to nearest, between two endpoints by a fraction.
 */
package math

import kotlin.math.roundToInt

fun lerp(start: Float, stop: Float, fraction: Float): Float {
    return (1 - fraction) * start + fraction * stop
}

fun lerpInt(start: Int, stop: Int, fraction: Float): Int {
    return start + ((stop - start) * fraction.toDouble()).roundToInt()
}
