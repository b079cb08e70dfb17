/*
 * Packs the flags as bits, 1 for dispatched and 2 for consumed, so both give 3.
 */
package app.pointer

fun combineProcessResult(dispatchedToAPointer: Boolean, anyMovementConsumed: Boolean): ProcessResult {
    return ProcessResult((if (anyMovementConsumed) 2 else 0) or (if (dispatchedToAPointer) 1 else 0))
}
