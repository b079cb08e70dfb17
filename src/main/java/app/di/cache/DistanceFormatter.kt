/*
 * Turns a distance in meters into a localized display string. formatDistance builds a locale-aware
 * DecimalFormat capped at one fraction digit and passes it with the meters to formatMetric or
 * formatImperial. Those pick kilometers, meters, feet, rounded feet or miles by magnitude and fill
 * a string resource. The unit system comes from the caller, else the stored preference, else the
 * default locale.
 */
package app.di.cache

import android.content.Context
import java.math.BigDecimal
import java.math.MathContext
import java.text.DecimalFormat
import java.text.NumberFormat
import java.util.Locale
import kotlin.math.ceil
import kotlin.math.floor

/**
 * AUTOMATIC maps to null, so only that choice falls back to the locale; getUnit blocks on the
 * preference store.
 */
private fun getDefaultUnits(context: Context): DistanceUnits {
    return context.distanceUnitComponent.distanceUnitRepository.getUnit().toDistanceUnits() ?: unitsForLocale(Locale.getDefault())
}

private fun formatKilometers(context: Context, meters: Int, format: DecimalFormat): String {
    val kilometers = format.format(meters.toFloat() / 1000)
    return context.getString(DistanceUnitResources._kilometers_format, kilometers)
}

private fun formatMiles(context: Context, meters: Int, format: DecimalFormat): String {
    val miles = meters.toDouble() / 1609
    val bigDecimal = BigDecimal(miles.toString())
    // The two significant digits only pick the plural quantity: 2414 m gives 1.5003 mi, which
    // rounds to 1.5 and ceils to 2, while the text shows "1.5".
    val measuredRoundMiles = bigDecimal.round(MathContext(2))
    return context.resources.getQuantityString(
        MilesFormatResources._miles_format,
        ceil(measuredRoundMiles.toDouble()).toInt(),
        format.format(miles)
    )
}

private fun formatFeet(context: Context, feet: Double): String {
    return context.getString(DistanceUnitResources._feet_format, floor(feet).toInt())
}

private fun formatRoundedFeet(context: Context, feet: Double): String {
    return context.getString(DistanceUnitResources._feet_format, roundToTen(feet))
}

private fun formatMetric(context: Context, meters: Int, format: DecimalFormat): String {
    // From exactly 100 m upward the value is shown in kilometers, so 1500 becomes "1.5"; smaller
    // and negative values stay whole meters.
    return when (meters) {
        in 100..Int.MAX_VALUE -> {
            formatKilometers(context, meters, format)
        }
        else -> {
            formatMeters(context, meters)
        }
    }
}

private fun formatImperial(context: Context, meters: Int, format: DecimalFormat): String {
    val feet = meters.toDouble() / 0.3048
    // 10.0 fits both of the first ranges, so it takes the floored-feet branch; 528 ft is a tenth
    // of a mile, and anything beyond that, or negative, is shown in miles.
    return when (feet) {
        in 0.0..10.0 -> {
            formatFeet(context, feet)
        }
        in 10.0..528.0 -> {
            formatRoundedFeet(context, feet)
        }
        else -> {
            formatMiles(context, meters, format)
        }
    }
}

private fun formatMeters(context: Context, meters: Int): String {
    return context.getString(DistanceUnitResources._meters_format, meters)

}

private fun unitsForLocale(locale: Locale): DistanceUnits {
    return when (locale) {
        // Only an exact match with these two locales counts, so other English-speaking locales get
        // metric.
        Locale.US, Locale.UK -> DistanceUnits.IMPERIAL
        else -> DistanceUnits.METRIC
    }
}

fun Context.formatDistance(meters: Int, locale: Locale = Locale.getDefault(), units: DistanceUnits = getDefaultUnits(this)): String {
    return (NumberFormat.getNumberInstance(locale) as DecimalFormat).run {
        applyPattern("#.#")
        when (units) {
            DistanceUnits.IMPERIAL -> formatImperial(this@formatDistance, meters, this)
            DistanceUnits.METRIC -> formatMetric(this@formatDistance, meters, this)
        }
    }
}

/**
 * Floors to a multiple of ten; callers pass feet here, so 328.08 gives 320.
 */
private fun roundToTen(meters: Double) = (meters / 10).let(::floor).toInt() * 10
