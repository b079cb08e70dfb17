/*
 * Holds default formatters and a threshold for an offers summary, all replaceable through the data
 * class constructor.
 */
package app.zones

import duration.format.AbbreviatedDurationFormatter
import java.util.concurrent.TimeUnit
import org.threeten.bp.Duration

/**
 * The two formatters differ only in units: the countdown allows seconds and the expiration one
 * does not.
 */
data class OffersSummarySetup(
    /**
     * Formatter used by the countdown.
     */
    val countdownDurationFormatter: AbbreviatedDurationFormatter = AbbreviatedDurationFormatter(
        allowedUnits = arrayOf(TimeUnit.DAYS, TimeUnit.HOURS, TimeUnit.MINUTES, TimeUnit.SECONDS),
        keepZeros = true,
        maxUnitCount = 2
    ),

    /**
     * Formatter used for the expiration time.
     */
    val expiredDurationFormatter: AbbreviatedDurationFormatter = AbbreviatedDurationFormatter(
        allowedUnits = arrayOf(TimeUnit.DAYS, TimeUnit.HOURS, TimeUnit.MINUTES),
        keepZeros = true,
        maxUnitCount = 2
    ),

    val expirationThreshold: Duration = Duration.ofMinutes(30)
)
