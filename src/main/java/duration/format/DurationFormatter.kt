/*
 * Sealed base for the formatters that turn a Duration into display text.
 */
package duration.format

import android.content.Context
import org.threeten.bp.Duration

sealed class DurationFormatter {
    abstract fun format(context: Context, duration: Duration): String
}
