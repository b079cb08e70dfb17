/*
 * Turns a route's seconds into a Duration, truncating any fraction.
 */
package app.map.style

import com.mapbox.api.directions.v5.models.DirectionsRoute
import org.threeten.bp.Duration

fun DirectionsRoute.toDuration(): Duration =
    Duration.ofSeconds(duration().toLong())
