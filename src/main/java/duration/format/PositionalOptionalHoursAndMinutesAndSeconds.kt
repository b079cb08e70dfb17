/*
 * Picks the positional layout by length: from exactly one hour it shows 1:00:00-style hours,
 * minutes and seconds, below that only minutes:seconds.
 */
package duration.format

import android.content.Context
import org.threeten.bp.Duration

data object PositionalOptionalHoursAndMinutesAndSeconds : DurationFormatter() {

    override fun format(context: Context, duration: Duration): String {
        return if (duration >= Duration.ofHours(1)) {
            PositionalHoursAndMinutesAndSeconds.format(context, duration)
        } else {
            PositionalMinutesAndSeconds.format(context, duration)
        }
    }

}
