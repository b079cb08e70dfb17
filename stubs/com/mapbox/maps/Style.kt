// Stand-in for Mapbox Maps SDK (not served here): the style keeps the sources, layers (in order) and
// images it is given and hands them back; the style URI is kept but nothing is loaded or drawn.
package com.mapbox.maps

import android.graphics.Bitmap
import com.mapbox.maps.extension.style.layers.Layer
import com.mapbox.maps.extension.style.sources.Source

class StyleObjectInfo(val id: String, val type: String)

class Style(val styleUri: String) {
    private val sources = LinkedHashMap<String, Source>()
    private val layers = mutableListOf<Layer>()
    private val images = LinkedHashMap<String, Bitmap>()

    fun interface OnStyleLoaded {
        fun onStyleLoaded(style: Style)
    }

    val styleLayers: List<StyleObjectInfo>
        get() = synchronized(this) { layers.map { StyleObjectInfo(it.layerId, it.getType()) } }

    val styleSources: List<StyleObjectInfo>
        get() = synchronized(this) { sources.values.map { StyleObjectInfo(it.sourceId, it.getType()) } }

    fun styleLayerExists(layerId: String): Boolean = getStyleLayer(layerId) != null

    fun styleSourceExists(sourceId: String): Boolean = synchronized(this) { sourceId in sources }

    fun addImage(imageId: String, bitmap: Bitmap) = synchronized(this) { images[imageId] = bitmap }

    fun getStyleImage(imageId: String): Bitmap? = synchronized(this) { images[imageId] }

    fun removeStyleImage(imageId: String) = synchronized(this) { images.remove(imageId) }

    /** Adds the layer above [above] or below [below] when that layer exists, otherwise on top. */
    fun addStyleLayer(layer: Layer, above: String?, below: String?) = synchronized(this) {
        // A duplicate id throws IllegalArgumentException here, while the SDK's style reports it
        // through its returned result instead of throwing.
        require(getStyleLayer(layer.layerId) == null) { "Layer ${layer.layerId} already exists" }
        val belowIndex = below?.let { id -> layers.indexOfFirst { it.layerId == id } } ?: -1
        val aboveIndex = above?.let { id -> layers.indexOfFirst { it.layerId == id } } ?: -1
        when {
            belowIndex >= 0 -> layers.add(belowIndex, layer)
            aboveIndex >= 0 -> layers.add(aboveIndex + 1, layer)
            else -> layers.add(layer)
        }
    }

    fun getStyleLayer(layerId: String): Layer? = synchronized(this) { layers.firstOrNull { it.layerId == layerId } }

    fun removeStyleLayer(layerId: String): Boolean = synchronized(this) { layers.removeAll { it.layerId == layerId } }

    fun addStyleSource(source: Source) = synchronized(this) {
        // As with layers, a repeated source id throws here rather than coming back as an error
        // result as in the SDK.
        require(source.sourceId !in sources) { "Source ${source.sourceId} already exists" }
        sources[source.sourceId] = source
    }

    fun getStyleSource(sourceId: String): Source? = synchronized(this) { sources[sourceId] }

    fun removeStyleSource(sourceId: String): Boolean = synchronized(this) { sources.remove(sourceId) != null }
}
