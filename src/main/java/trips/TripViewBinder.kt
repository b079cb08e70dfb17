/*
 * Fills a trip summary row from a Trip with the start time, a subtitle made of duration and
 * distance, and a price slot. The price slot shows the price text when a price exists, a
 * private-fleet icon for private-fleet trips without a price, and is hidden otherwise.
 */
package trips

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import androidx.core.view.isVisible
import app.binding2.TripSummaryBinding
import app.di.DrawableIds
import app.di.cache.ValueFormatter
import app.format.DurationFormats
import com.quavedor.feature.trips.Trip
import duration.format.LocalizedDateFormats
import org.threeten.bp.format.DateTimeFormatter
import textview.setDrawables

@SuppressLint("SetTextI18n")
fun TripSummaryBinding.bindTrip(
    item: Trip,
    startedAtDateFormat: DateTimeFormatter = LocalizedDateFormats.mediumDateTime()
) {
    val ctx = root.context

    tripDateText.text = item.startedAt.format(startedAtDateFormat)
    minutesAndDistanceText.text = buildSubtitle(item, ctx)
    // Each branch sets visibility explicitly, so a view hidden or shown by an earlier bind is
    // corrected when the binding is bound again.
    priceText.apply {
        item.price?.let { price ->
            text = price.description
            setDrawables(relative = false)
            isVisible = true
        } ?: run {
            if (item.fromPrivateFleet) {
                // Clearing the text keeps an earlier price from staying next to the icon when the
                // binding is reused.
                text = null
                // Private fleet icon goes on the start side: left for LTR, right for RTL
                setCompoundDrawablesWithIntrinsicBounds(
                    when (layoutDirection) {
                        View.LAYOUT_DIRECTION_LTR -> DrawableIds.ic_fleet_private
                        else -> 0
                    }, 0,
                    when (layoutDirection != View.LAYOUT_DIRECTION_LTR) {
                        true -> DrawableIds.ic_fleet_private
                        else -> 0
                    }, 0
                )
                isVisible = true
            } else {
                isVisible = false
            }
        }
    }
}

@SuppressLint("SetTextI18n")
private fun buildSubtitle(trip: Trip, context: Context): String {
    // The subtitle is the formatted duration, followed by an em space and the formatted distance
    // when distanceInMeters is non-null. With a null distance, it is the duration text alone.
    return DurationFormats.defaultPurchaseMode.format(context, trip.duration).let { subtitle ->
        trip.distanceInMeters?.let {
            "$subtitle\u2003${ValueFormatter.format(context, it)}"
        } ?: subtitle
    }
}
