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
)
