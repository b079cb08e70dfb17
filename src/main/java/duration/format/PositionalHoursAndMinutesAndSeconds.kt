/*
 * Formats a duration as hours:minutes:seconds by subtracting whole hours, then whole minutes;
 * hours are unpadded and never wrap into days, so 26 h 5 min 3 s gives 26:05:03.
 */
package duration.format

import android.content.Context
import org.threeten.bp.Duration

data object PositionalHoursAndMinutesAndSeconds : DurationFormatter() {

    override fun format(context: Context, duration: Duration): String =
        duration.toHours().let { hours ->
            duration.minusHours(hours).toMinutes().let { minutes ->
                duration.minusHours(hours).minusMinutes(minutes).seconds.let { seconds ->
                    "%d:%02d:%02d".format(hours, minutes, seconds)
                }
            }
        }

}
