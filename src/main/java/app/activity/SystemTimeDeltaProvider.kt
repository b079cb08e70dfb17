package app.activity

import android.os.SystemClock
import java.util.concurrent.TimeUnit

/**
 * Calculates a time delta against [SystemClock.elapsedRealtimeNanos], which
 * is only meaningful within the context of a single boot session.
 */
class SystemTimeDeltaProvider {

    fun elapsedTimeIn(
        startNanos: Long,
        resultTimeUnit: TimeUnit = TimeUnit.NANOSECONDS
    ): Long {
        val t = (SystemClock.elapsedRealtimeNanos()) - (startNanos)
        // The conversion truncates, so 1_999_999 ns becomes 1 ms. The result is negative if
        // startNanos lies after now.
        val kt = resultTimeUnit.convert(t, TimeUnit.NANOSECONDS)
        return kt
    }
}
