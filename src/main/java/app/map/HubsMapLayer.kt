/*
 * Draws all hubs from one GeoJSON source through a zoom layer, a highlight layer and a text layer,
 * and draws the selected hub from a second source in its own layer. addToStyle puts both sources
 * and all four layers into a style. setHubs replaces every hub feature. setSelectedHub hides the
 * chosen hub from the shared layers, puts it in the selected source, and plays a scale-in
 * animation when the selection is new or has moved. clear restores the default filters, empties
 * the selected source and forgets the last selection.
 */
package app.map

import android.content.Context
import app.di.StringResources
import app.extensions.areEqualAtScale
import app.melroro.hubToFeature
import app.map.layer.circleMarkerLayer
import app.map.layer.LabelStyle
import app.map.layer.createIncentiveLayer
import app.map.layer.styledTextLayer
import app.map.layer.createZoomLayer
import app.map.style.addLayersBelow
import app.map.style.addSources
import app.map.style.applyDefaultFilter
import app.map.style.clearSource
import app.map.style.createGeoJsonSource
import app.map.style.latitude
import app.map.style.longitude
import app.map2.MapPlace
import app.vehicle.VehicleExtended
import com.mapbox.geojson.Feature
import com.mapbox.geojson.FeatureCollection
import com.mapbox.geojson.Point
import com.mapbox.maps.Style
import com.mapbox.maps.extension.style.expressions.generated.Expression
import com.mapbox.maps.extension.style.layers.addLayerBelow
import com.mapbox.maps.extension.style.layers.generated.SymbolLayer
import com.mapbox.maps.extension.style.layers.getLayerAs

public class HubsMapLayer(private val context: Context) : MapLayer {
  private val hubsSource = createGeoJsonSource("hubs_source")

  private val hubsCircleLayer = createZoomLayer(
      layerId = "hubs_circle_layer",
      sourceId = "hubs_source",
      context = context
  )

  private val hubsHighlightLayer = circleMarkerLayer(
      layerId = "hubs_highlight",
      sourceId = "hubs_source",
      context = context
  )

  private val selectedHubSource = createGeoJsonSource("hubs_selected_source")
  private val selectedHubLayer = createIncentiveLayer(
      context = context,
      layerId = "hubs_selected_layer",
      sourceId = "hubs_selected_source"
  )

  /**
   * Feature last put in the selected source, or null when nothing is selected, so that the next
   * selection animates.
   */
  private var hubFeature: Feature? = null

  /**
   * True when the previous feature has no id, has a different hub id, or has a latitude or
   * longitude that differs from the hub's when compared with areEqualAtScale at scale 5. Selecting
   * the same hub again at the same spot returns false and skips the animation.
   */
  private fun isHubMoved(feature: Feature, hub: MapPlace): Boolean {
    val prev = feature.id()?.toLong()
    val point = feature.geometry() as Point
    return prev == null || prev != hub.id ||
        !point.latitude.areEqualAtScale(hub.position.latitude, 5) ||
        !point.longitude.areEqualAtScale(hub.position.longitude, 5)
  }

  override fun addToStyle(style: Style) {
    style.addSources(
        hubsSource,
        selectedHubSource
    )
    // These layers go below the layer with id vehicles-selected-big-layer, so hubs draw underneath
    // it.
    style.addLayersBelow(
        "vehicles-selected-big-layer",
        selectedHubLayer,
        hubsCircleLayer,
        hubsHighlightLayer
    )

    // The text layer takes its look from the style's ef-hub-label layer and also sits below
    // vehicles-selected-big-layer.
    style.addLayerBelow(
        styledTextLayer(
            layerId = "hubs_text_layer",
            sourceId = "hubs_source",
            layer = style.getLayerAs<SymbolLayer>("ef-hub-label"),
            style = LabelStyle.HUB
        ),
        "vehicles-selected-big-layer"
    )
  }

  public fun clear() {
    hubsCircleLayer.applyDefaultFilter()
    hubsHighlightLayer.applyDefaultFilter()
    selectedHubSource.clearSource()
    hubFeature = null
  }

  public fun setHubs(hubs: FeatureCollection) = hubsSource.featureCollection(hubs)

  public fun setSelectedHub(hub: MapPlace, scoutingMode: Boolean, selectedVehicles: Map<String, VehicleExtended>?) {
    // This filter keeps every feature whose id differs from the selected hub's id as a string, so
    // the selected hub appears only in the selected layer.
    val filtered = Expression.neq {
      id()
      literal(hub.id.toString())
    }
    hubsCircleLayer.filter(filtered)
    hubsHighlightLayer.filter(filtered)
    // Without a selected-vehicles map, the icon shows a character from string resources; with one,
    // it shows the vehicle count, so three vehicles give "3".
    val iconId = if (selectedVehicles == null) {
      context.getString(StringResources.hub_checkout_pane__hub_annotation_character)
    } else {
      "${selectedVehicles.size}"
    }
    val feature = hub.hubToFeature(iconId, scoutingMode, null)
    // The old feature is read before it is replaced, so the move check compares the previous
    // selection with the new one.
    val prev = hubFeature
    hubFeature = feature
    selectedHubSource.feature(feature)
    if (prev == null || isHubMoved(prev, hub)) {
      // A ratio of 30.0 makes the label text grow at 30 times the icon scale during the animation.
      HubSelectionAnimator.createScaleAnimator(selectedHubLayer, 30.0).start()
    }
  }

  public companion object
}
