package app.zones

import duration.format.AbbreviatedDurationFormatter
import java.util.concurrent.TimeUnit
import org.threeten.bp.Duration

/**
 * Countdown shows days down to seconds, expiry shows days down to minutes; both show at most two
 * units. Expiry counts from a 30-minute threshold.
 */
internal data class OffersSummarySetup(
    /**
     * Formatter used by the countdown.
     */
    val countdownDurationFormatter: AbbreviatedDurationFormatter = AbbreviatedDurationFormatter(
        timeUnits = arrayOf(TimeUnit.DAYS, TimeUnit.HOURS, TimeUnit.MINUTES, TimeUnit.SECONDS),
        isDisplayingAllTimeUnits = true,
        limit = 2
    ),

    /**
     * Formatter used for the expiration time.
     */
    val expiredDurationFormatter: AbbreviatedDurationFormatter = AbbreviatedDurationFormatter(
        timeUnits = arrayOf(TimeUnit.DAYS, TimeUnit.HOURS, TimeUnit.MINUTES),
        isDisplayingAllTimeUnits = true,
        limit = 2
    ),

    val expirationThreshold: Duration = Duration.ofMinutes(30)
)
