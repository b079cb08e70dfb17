/*
 * Mapbox style helpers that build a GeoJSON source by id and add layers or sources to a Style in
 * the order given.
 */
package app.map.style

import com.mapbox.maps.Style
import com.mapbox.maps.extension.style.layers.Layer
import com.mapbox.maps.extension.style.layers.addLayer
import com.mapbox.maps.extension.style.sources.Source
import com.mapbox.maps.extension.style.sources.addSource
import com.mapbox.maps.extension.style.sources.generated.GeoJsonSource

/**
 * The source starts with no data; withEmptyFeatures assigns an empty feature collection.
 */
fun createGeoJsonSource(sourceId: String) = GeoJsonSource.Builder(sourceId).build()

fun Style.addLayers(layers: Collection<Layer>) {
    // Layers are added without a position, in iteration order, so each is placed above the ones
    // before it.
    layers.forEach { addLayer(it) }
}

fun Style.addLayers(vararg layers: Layer) {
    layers.forEach { addLayer(it) }
}

fun Style.addSources(vararg sources: Source) {
    sources.forEach { addSource(it) }
}

fun GeoJsonSource.withEmptyFeatures() = featureCollection(EmptyFeatures.emptyFeatureCollection())
