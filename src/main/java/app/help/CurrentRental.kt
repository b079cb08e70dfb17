package app.help

import com.mapbox.geojson.Point
import java.time.Duration
import java.time.Instant

/**
 * The systemMillisTimeOfMeasure field records when duration was measured.
 */
data class CurrentRental(
    val id: String,
    val systemId: String,
    val systemMillisTimeOfMeasure: Long,
    val duration: Duration,
    val startedAt: Instant,
    val vehiclePosition: Point,
)
