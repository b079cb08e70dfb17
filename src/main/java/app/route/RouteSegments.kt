/*
 * Route segments in order, together with the sum of their lengths.
 */
package app.route

data class RouteSegments(val segmentsWithLengths: List<Segment>, val totalLength: Double)
