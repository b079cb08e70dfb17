package icons

import app.map.marker.MapMarkers

/**
 * The style image name of a rental system's marker: the system's own icon when the app has one,
 * the default system icon otherwise.
 */
fun MapMarkers.iconNameFor(systemId: String): String = systemIconMarker.findIconName(systemId)
