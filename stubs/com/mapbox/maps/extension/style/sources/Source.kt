// Stand-in for Mapbox Maps SDK sources (not served here): a source keeps its id and data; Style keeps
// the sources added to it. Nothing draws them.
package com.mapbox.maps.extension.style.sources

import com.mapbox.maps.Style

abstract class Source(val sourceId: String) {
    abstract fun getType(): String
}

fun Style.addSource(source: Source) = addStyleSource(source)

fun Style.getSource(sourceId: String): Source? = getStyleSource(sourceId)
