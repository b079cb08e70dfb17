package app.extensions

import java.math.BigDecimal
import java.math.RoundingMode

/** True when both values are the same once rounded to [scale] decimal places. */
fun Double.areEqualAtScale(other: Double, scale: Int): Boolean =
    BigDecimal(this).setScale(scale, RoundingMode.HALF_UP).compareTo(BigDecimal(other).setScale(scale, RoundingMode.HALF_UP)) == 0
