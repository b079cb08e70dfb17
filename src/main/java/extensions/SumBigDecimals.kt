package extensions

import java.math.BigDecimal

/**
 * Sum of the amounts; zero for an empty list.
 */
fun Iterable<BigDecimal>.sumBigDecimals(): BigDecimal = fold(BigDecimal.ZERO, BigDecimal::add)
