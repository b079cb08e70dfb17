/*
 * Each label kind names the feature property that holds its text, the zoom band that sets where it
 * shows, and whether it may overlap other symbols.
 */
package app.map.layer

import app.map.ZoomLevel

enum class LabelStyle(
    val textParam: String,
    val zoomLevel: ZoomLevel,
    val allowOverlap: Boolean
) {
    SYSTEM(
        textParam = "system-name",
        zoomLevel = ZoomLevel.WORLD,
        allowOverlap = false
    ),
    HUB(
        textParam = "hub-name",
        zoomLevel = ZoomLevel.STREET,
        allowOverlap = false
    )
}
