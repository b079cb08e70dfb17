/*
 * Renders a Duration as space-separated segments of a count followed by a localized abbreviation
 * for each TimeUnit. format walks the units in the given order, taking as many whole units as fit
 * in the remaining nanoseconds and subtracting them before the next unit.
 */
package duration.format

import android.content.Context
import app.R
import org.threeten.bp.Duration
import java.util.concurrent.TimeUnit

class AbbreviatedDurationFormatter(
    allowedUnits: Array<TimeUnit>, private val keepZeros: Boolean = false, private val maxUnitCount: Int = Int.MAX_VALUE
) :
    DurationFormatter() {

    /**
     * Empty allowedUnits means every TimeUnit, in reverse enum order from days to nanoseconds.
     */
    private val units by lazy {
        if (allowedUnits.isEmpty()) TimeUnit.values().reversed() else allowedUnits.toList()
    }

    private fun abbreviate(context: Context, unit: TimeUnit) = when (unit) {
        TimeUnit.NANOSECONDS -> context.getString(R.string._nanoseconds_abbreviated_format)
        TimeUnit.MICROSECONDS -> context.getString(R.string._microseconds_abbreviated_format)
        TimeUnit.MILLISECONDS -> context.getString(R.string._milliseconds_abbreviated_format)
        TimeUnit.SECONDS -> context.getString(R.string._seconds_abbreviated_format)
        TimeUnit.MINUTES -> context.getString(R.string._minutes_abbreviated_format)
        TimeUnit.HOURS -> context.getString(R.string._hours_abbreviated_format)
        TimeUnit.DAYS -> context.getString(R.string._days_abbreviated_format)
    }

    override fun format(context: Context, duration: Duration): String {
        val segments = mutableListOf<String>()
        var remainder = duration
        // Units must run largest first, or the first unit absorbs everything; with [HOURS,
        // MINUTES], 90 min 30 s gives 1 hour, then 30 minutes, and the 30 s left over is dropped.
        units.forEachIndexed { index, unit ->
            val unitCount = unit.convert(
                remainder.toNanos(), TimeUnit.NANOSECONDS
            )
            val unitSize = TimeUnit.NANOSECONDS.convert(unitCount, unit)
            remainder = remainder.minusNanos(unitSize)
            // A zero count is kept only as the last unit when nothing was added, so a zero
            // duration with [HOURS, MINUTES] still shows 0 minutes, or with keepZeros after an
            // earlier segment.
            if (unitCount != 0L ||
                (segments.isEmpty() && index == units.size - 1) ||
                (keepZeros && !segments.isEmpty())
            ) {
                segments.add("$unitCount${abbreviate(context, unit)}")
            }
        }
        // The cap applies after zeros are kept, so kept zeros count toward it, and dropped smaller
        // units are truncated, not rounded.
        return segments.take(maxUnitCount).joinToString(" ")
    }

}
