/*
 * Splits zoom into three bands and works out where each band fades in from its parent and out
 * toward its child. Neighbouring ranges share endpoints. Because forZoom tests STREET first, a
 * boundary zoom such as 8.5 resolves to SYSTEM.
 */
package app.map

import kotlin.ranges.ClosedFloatingPointRange

enum class ZoomLevel(
    val range: ClosedFloatingPointRange<Double>,
    // zoom span below the range start over which this level fades in from its parent
    private val fadeTransitionFromParent: Double,
) {
    WORLD(range = 0.0..8.5, fadeTransitionFromParent = 0.0),
    SYSTEM(range = (WORLD.range.endInclusive..14.0), fadeTransitionFromParent = 0.5),
    STREET(range = SYSTEM.range.endInclusive..Double.MAX_VALUE, fadeTransitionFromParent = 1.0);

    /**
     * For example, SYSTEM starts fading in at 8.5 - 0.5 = 8.0.
     */
    val fadeStartFromParent = range.start - fadeTransitionFromParent
    val fadeEndFromParent = range.start

    /**
     * Lazy defers reading entries until all constants exist. SYSTEM fades toward STREET from 14.0
     * - 1.0 = 13.0, and STREET has no child.
     */
    val fadeStartToChild by lazy {
        if (this == STREET) range.endInclusive else range.endInclusive - child().fadeTransitionFromParent
    }
    val fadeEndToChild = range.endInclusive

    private fun child(): ZoomLevel {
        return entries[ordinal + 1]
    }

    companion object {
        fun forZoom(zoom: Double): ZoomLevel {
            return when {
                STREET.range.contains(zoom) -> STREET
                SYSTEM.range.contains(zoom) -> SYSTEM
                WORLD.range.contains(zoom) -> WORLD
                else -> error("Illegal zoom level")
            }
        }
    }
}
