/*
 * One shared formatter object, exposed under the purchase-mode name, so all trip texts format
 * durations the same way.
 */
package app.format

import duration.format.DurationFormatter
import duration.format.FullMinutesCeiledDurationFormatter

/**
 * Duration formats of trip texts: a trip's duration is shown in whole minutes, rounded up as
 * started minutes are billed.
 */
object DurationFormats {
    val defaultPurchaseMode: DurationFormatter = FullMinutesCeiledDurationFormatter
}
