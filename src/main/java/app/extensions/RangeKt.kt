/*
 * Clamps a value into the range, so 0..10 maps 15 to 10 and -3 to 0.
 */
package app.extensions

internal fun <T : Comparable<T>> ClosedRange<T>.clampToRange(value: T): T = minOf(maxOf(value, start), endInclusive)
