/*
 * Supplies date and date-time formatters in short or medium localized style; each call builds a
 * new formatter for the current default locale.
 */
package duration.format

import org.threeten.bp.format.DateTimeFormatter
import org.threeten.bp.format.FormatStyle

object LocalizedDateFormats {

    fun shortDate(): DateTimeFormatter = DateTimeFormatter.ofLocalizedDate(FormatStyle.SHORT)

    fun mediumDate(): DateTimeFormatter = DateTimeFormatter.ofLocalizedDate(FormatStyle.MEDIUM)

    /**
     * Medium style for the date part, short style for the time part.
     */
    fun mediumDateTime(): DateTimeFormatter = DateTimeFormatter.ofLocalizedDateTime(
        FormatStyle.MEDIUM, FormatStyle.SHORT
    )

}
