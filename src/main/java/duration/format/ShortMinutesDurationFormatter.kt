/*
 * Formats the whole minutes of a duration with a single non-plural string resource, dropping
 * leftover seconds.
 */
package duration.format

import android.content.Context
import app.R
import org.threeten.bp.Duration

data object ShortMinutesDurationFormatter : DurationFormatter() {

    override fun format(context: Context, duration: Duration): String =
        context.getString(R.string._minute_format, duration.toMinutes())

}
