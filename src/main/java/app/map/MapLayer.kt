/*
 * Contract for objects that add their own sources and layers to a map style.
 */
package app.map

import com.mapbox.maps.Style

public interface MapLayer {
  public fun addToStyle(style: Style)
}
