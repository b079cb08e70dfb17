/*
 * Formats a duration as zero-padded minutes:seconds; minutes never wrap into hours, so 75 min 4 s
 * gives 75:04.
 */
package duration.format

import android.content.Context
import org.threeten.bp.Duration

data object PositionalMinutesAndSeconds : DurationFormatter() {

    override fun format(context: Context, duration: Duration): String =
        duration.toMinutes().let { minutes ->
            duration.minusMinutes(minutes).seconds.let { seconds ->
                "%02d:%02d".format(minutes, seconds)
            }
        }

}
