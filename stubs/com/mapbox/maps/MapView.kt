// Stand-in for Mapbox Maps SDK (not served here): MapView is a real android View that draws
// nothing; it holds the map (style and camera) and the plugin stand-ins.
package com.mapbox.maps

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

class MapView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr) {
    private val mapboxMap = MapboxMap(this)

    fun getMapboxMap(): MapboxMap = mapboxMap
}
