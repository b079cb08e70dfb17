/*
 * Rounds a duration up to the next whole minute and formats it through
 * FullMinutesDurationFormatter.
 */
package duration.format

import android.content.Context
import kotlin.math.ceil
import org.threeten.bp.Duration

data object FullMinutesCeiledDurationFormatter : DurationFormatter() {

    /**
     * Only whole seconds count: 61 s becomes 2 minutes, 60.5 s stays 1.
     */
    override fun format(context: Context, duration: Duration): String =
        Duration
            .ofSeconds(ceil(duration.seconds / 60.0).toLong() * 60)
            .let {
                FullMinutesDurationFormatter.format(context, it)
            }

}
