/*
 * Formats a number as a locale percent string rounded down, so 0.129 gives 12 percent rather than
 * 13.
 */
package app.extensions

import java.math.RoundingMode
import java.text.NumberFormat

internal fun Number.formatPercentFloor(): String = NumberFormat.getPercentInstance().run {
    roundingMode = RoundingMode.FLOOR
    format(this@formatPercentFloor)
}
