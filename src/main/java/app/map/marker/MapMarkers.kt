/*
 * Defines the map's marker icon sets in one object and acts on all of them together. Vehicle and
 * system markers are built when the object initialises, and hub markers are built lazily.
 * allMarkers gathers nine renderers. Icon listeners reach only the ColoredIconManager entries
 * among them, and loadMarkerBitmaps merges every renderer's bitmaps into one map keyed by name.
 */
package app.map.marker

import android.content.Context
import android.graphics.Bitmap
import app.di.DimensionResourceIds
import app.di.DrawableIds
import app.di.StyleIds
import icons.ColoredIconManager
import icons.DefaultIconSet
import icons.FixedIconSpec
import icons.IconRenderer

@Suppress("ObjectPropertyNaming")
object MapMarkers {
    val systemIconMarker = DefaultIconSet(
        shapeId = DrawableIds.marker_dot,
        iconPrefix = "system_icon",
        variant = StyleIds.MarkerStyle_System,
    )

    /**
     * Unlike the DefaultIconSet markers, this one is a ColoredIconManager, so setIconListener and
     * removeIconListener act on it.
     */
    val vehicleMarker = ColoredIconManager(
        shapeId = DrawableIds.marker_dot,
        iconPrefix = "vehicle_icon_small",
        variant = StyleIds.MarkerStyle_Vehicle,
    )

    val incentiveVehicleSmallMarker = DefaultIconSet(
        shapeId = DrawableIds.marker_dot,
        iconPrefix = "vehicle_icon_small",
        variant = StyleIds.MarkerStyle_Incentive_Vehicle,
    )

    val vehicleLargeMarker = ColoredIconManager(
        shapeId = DrawableIds.marker_selected,
        iconPrefix = "vehicle_icon_large",
        variant = StyleIds.MarkerStyle_Vehicle,
    )

    val incentiveVehicleLargeMarker = DefaultIconSet(
        shapeId = DrawableIds.marker_selected,
        iconPrefix = "vehicle_icon_large",
        variant = StyleIds.MarkerStyle_Incentive_Vehicle,
    )

    /**
     * Built on first access, at the latest when allMarkers is first read. The dot-shaped hub
     * variants use the same dimension for both start and end padding.
     */
    val hubMarker by lazy {
        FixedIconSpec(
            drawableId = DrawableIds.marker_dot,
            name = "hubMarker",
            variant = StyleIds.MarkerStyle_Hub,
            startPaddingRes = DimensionResourceIds.big_hub_marker_width_height,
            endPaddingRes = DimensionResourceIds.big_hub_marker_width_height,
        )
    }

    val hubMarkerIncentive by lazy {
        FixedIconSpec(
            drawableId = DrawableIds.marker_dot,
            name = "hubMarkerIncentive",
            variant = StyleIds.MarkerStyle_Incentive_Hub,
            startPaddingRes = DimensionResourceIds.big_hub_marker_width_height,
            endPaddingRes = DimensionResourceIds.big_hub_marker_width_height,
        )
    }

    /**
     * Bubble variants use the selected shape and pass no padding resources.
     */
    val hubBubble by lazy {
        FixedIconSpec(
            drawableId = DrawableIds.marker_selected,
            name = "hubBubble",
            variant = StyleIds.MarkerStyle_Hub,
        )
    }

    val hubBubbleIncentive by lazy {
        FixedIconSpec(
            drawableId = DrawableIds.marker_selected,
            name = "hubBubbleIncentive",
            variant = StyleIds.MarkerStyle_Incentive_Hub,
        )
    }

    /**
     * Lazy, so reading it also forces the lazy hub markers to be built. Order matters for
     * loadMarkerBitmaps, where a later renderer's bitmap replaces an earlier one with the same
     * name.
     */
    private val allMarkers: List<IconRenderer> by lazy {
        listOf(
            systemIconMarker,
            vehicleMarker,
            vehicleLargeMarker,
            *buildIncentiveVehicleMarkers(),
            *buildHubMarkers(),
        )
    }

    private fun buildHubMarkers() = arrayOf(hubMarker, hubMarkerIncentive, hubBubble, hubBubbleIncentive)

    @Suppress("SpreadOperator")
    private fun buildIncentiveVehicleMarkers(): Array<DefaultIconSet> {
        return arrayOf(
            incentiveVehicleSmallMarker,
            incentiveVehicleLargeMarker,
        )
    }

    /**
     * Only renderers that are ColoredIconManager get the listener, and others are skipped. To
     * detach it, pass the same instance to removeIconListener.
     */
    fun setIconListener(newMapboxIconListener: MarkerIconListener) {
        allMarkers.forEach { iconSpec ->
            if (iconSpec is ColoredIconManager) {
                iconSpec.addListener(newMapboxIconListener)
            }
        }
    }

    /**
     * Removes the listener from every ColoredIconManager.
     */
    fun removeIconListener(newMapboxIconListener: MarkerIconListener) {
        allMarkers.forEach { iconSpec ->
            if (iconSpec is ColoredIconManager) {
                iconSpec.removeListener(newMapboxIconListener)
            }
        }
    }

    fun loadMarkerBitmaps(context: Context): Map<String, Bitmap> {
        // Starts from an empty mutable map and putAll's each renderer's result in list order. For
        // example, vehicleMarker and incentiveVehicleSmallMarker share the prefix
        // vehicle_icon_small, so if their names ever collided, the incentive bitmap, coming later,
        // would win.
        return allMarkers.fold(mutableMapOf()) { acc, iconSpec ->
            acc.apply {
                putAll(iconSpec.renderBitmaps(context))
            }
        }
    }
}
