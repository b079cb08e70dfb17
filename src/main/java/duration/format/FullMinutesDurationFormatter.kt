/*
 * Formats a duration as a pluralized count of whole minutes, truncating leftover seconds, so 119
 * seconds gives 1 minute.
 */
package duration.format

import android.content.Context
import app.R
import org.threeten.bp.Duration

data object FullMinutesDurationFormatter : DurationFormatter() {

    override fun format(context: Context, duration: Duration): String =
        duration.toMinutes().let {
            context.resources.getQuantityString(R.plurals._minutes_format, it.toInt(), it)
        }

}
