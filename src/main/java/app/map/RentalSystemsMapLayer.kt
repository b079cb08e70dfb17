/*
 * Adds geofence and rental-system sources and layers to a map style, and lets callers replace
 * their data afterwards. The geofence layers come from GeofenceLayerFactory with theme colors.
 * They are placed above a road or waterway label layer when the style has one, and added without a
 * position otherwise. Systems draw as an image layer, plus a text layer styled from the style's
 * system label layer, which is added only when that layer exists. setGeofence and setRentalSystems
 * write into the sources that addToStyle added.
 */
package app.map

import android.content.Context
import app.extensions.getThemeColor
import app.geofence.style.GeofenceLayerFactory
import app.map.layer.LabelStyle
import app.map.layer.styledTextLayer
import app.map.layer.systemImageLayer
import app.map.style.addLayers
import app.map.style.addLayersAbove
import app.map.style.clearSource
import app.map.style.createGeoJsonSource
import app.resources2.AttrRes
import com.mapbox.geojson.Feature
import com.mapbox.geojson.FeatureCollection
import com.mapbox.maps.Style
import com.mapbox.maps.extension.style.layers.addLayer
import com.mapbox.maps.extension.style.sources.addSource

public class RentalSystemsMapLayer(private val context: Context) : MapLayer {
  private val rentalSystemsSource = createGeoJsonSource("rentalSystems")
  private val geofenceSource = createGeoJsonSource("geofence-source")

  override fun addToStyle(style: Style) {
    // geofence
    style.addSource(geofenceSource)
    // Takes the first layer, in style layer order, whose id is waterway-label or road-label.
    val waterwayOrRoadLabelLayer = style.findRoadOrWaterwayLabel()

    // the geofence goes above the road or waterway label when the style has one
    if (waterwayOrRoadLabelLayer != null) {
      style.addLayersAbove(
          waterwayOrRoadLabelLayer.id,
          GeofenceLayerFactory.createLayers(
              context = context,
              baseId = "geofence",
              source = "geofence-source",
              fillColor = context.getThemeColor(AttrRes.colorMapGeofenceFill),
              borderColor = context.getThemeColor(AttrRes.colorMapGeofenceBorderShadow),
              lineColor = context.getThemeColor(AttrRes.colorMapGeofenceBorder),
          ).layers
      )
    } else {
      style.addLayers(
          GeofenceLayerFactory.createLayers(
              context = context,
              baseId = "geofence",
              source = "geofence-source",
              fillColor = context.getThemeColor(AttrRes.colorMapGeofenceFill),
              borderColor = context.getThemeColor(AttrRes.colorMapGeofenceBorderShadow),
              lineColor = context.getThemeColor(AttrRes.colorMapGeofenceBorder)
          ).layers
      )
    }

    // systems
    style.addSource(rentalSystemsSource)
    style.addLayer(systemImageLayer("rentalSystems-layer", "rentalSystems"))
    // When the style has no ef-system-label symbol layer, this step is skipped and the systems
    // show without text.
    style.findSystemLabelLayer()?.let { labelLayer ->
      style.addLayer(
          styledTextLayer(
              layerId = "systems-text",
              sourceId = "rentalSystems",
              layer = labelLayer,
              style = LabelStyle.SYSTEM,
          )
      )
    }
  }

  /**
   * Null empties the geofence source; otherwise the single feature becomes the source's data.
   */
  public fun setGeofence(feature: Feature?) {
    if (feature == null) {
      geofenceSource.clearSource()
    } else {
      geofenceSource.feature(feature)
    }
  }

  public fun setRentalSystems(systems: FeatureCollection) = rentalSystemsSource.featureCollection(systems)

  public companion object {
    // Returns the line layer id built from the same geofence base id that addToStyle uses, so
    // callers can address that layer.
    public fun getGeofenceId(): String = GeofenceLayerFactory.getLineLayerId("geofence")
  }
}
