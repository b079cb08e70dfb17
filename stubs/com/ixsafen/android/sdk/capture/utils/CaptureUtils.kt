// Stand-in for the ID-capture SDK's capture helpers (internal SDK functions, not served).
package com.ixsafen.android.sdk.capture.utils

import android.graphics.RectF
import kotlinx.coroutines.delay
import kotlinx.coroutines.withTimeout

/** Cuts a detected passport rectangle to its lower (data) page, half of its height. */
fun trimPassport(rect: RectF): RectF = RectF(rect.left, rect.top + rect.height() / 2f, rect.right, rect.bottom)

/** Suspends until [condition] holds, polling; throws TimeoutCancellationException after [timeoutMs]. */
suspend fun delayUntil(timeoutMs: Long, condition: () -> Boolean) {
    withTimeout(timeoutMs) {
        while (!condition()) delay(10)
    }
}
