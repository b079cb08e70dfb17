package app.map.di

/**
 * The map's padding in pixels on each side (left, top, right, bottom), kept clear of the panes over it
 * when the camera frames a target (MainMapFragment.computeMapPadding for a SafeArea).
 */
data class EdgePadding(
    val left: Int,
    val top: Int,
    val right: Int,
    val bottom: Int,
) {
    /** The same padding as the map's camera takes it. */
    fun toEdgeInsets() = com.mapbox.maps.EdgeInsets(top.toDouble(), left.toDouble(), bottom.toDouble(), right.toDouble())
}
