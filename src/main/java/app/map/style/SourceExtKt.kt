package app.map.style

import com.mapbox.maps.extension.style.sources.generated.GeoJsonSource

/** A GeoJSON source that starts with no features. */
fun createSource(sourceId: String): GeoJsonSource = createGeoJsonSource(sourceId).withEmptyFeatures()

/** Empties the source; the source is returned for chaining. */
fun GeoJsonSource.clearSource(): GeoJsonSource = withEmptyFeatures()
