package app.map

// fade bounds of a zoom level, shifted by an offset
internal class ZoomFadeBounds(private val mapboxZoomLevel: ZoomLevel, private val offset: Double) {

    /**
     * Each bound is the level's own bound plus offset; e.g. SYSTEM with offset 1.0 gives a parent
     * fade of 9.0 to 9.5.
     */
    val parentFadeEnd: Double get() = mapboxZoomLevel.fadeEndFromParent + offset
    val childFadeEnd: Double get() = mapboxZoomLevel.fadeEndToChild + offset
    val parentFadeStart: Double get() = mapboxZoomLevel.fadeStartFromParent + offset
    val childFadeStart: Double get() = mapboxZoomLevel.fadeStartToChild + offset
}
