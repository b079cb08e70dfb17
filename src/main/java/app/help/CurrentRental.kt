/*
 * Snapshot of an ongoing rental: ids, duration, start time, vehicle position, measurement millis.
 */
package app.help

import com.mapbox.geojson.Point
import org.threeten.bp.Duration
import org.threeten.bp.ZonedDateTime

data class CurrentRental(
    val id: String,
    val systemId: String,
    val systemMillisTimeOfMeasure: Long,
    val duration: Duration,
    val startedAt: ZonedDateTime,
    val vehiclePosition: Point,
)
