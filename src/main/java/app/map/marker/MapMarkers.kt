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
    /**
     * Marker specs share drawable ids; name and style tell them apart, and small and large vehicle
     * markers reuse the same names across plain and incentive styles.
     */
    val systemIconMarker = DefaultIconSet(
        id = DrawableIds.marker_dot,
        name = "system_icon",
        styleId = StyleIds.MarkerStyle_System,
    )

    val vehicleMarker = ColoredIconManager(
        id = DrawableIds.marker_dot,
        name = "vehicle_icon_small",
        styleId = StyleIds.MarkerStyle_Vehicle,
    )

    val incentiveVehicleSmallMarker = DefaultIconSet(
        id = DrawableIds.marker_dot,
        name = "vehicle_icon_small",
        styleId = StyleIds.MarkerStyle_Incentive_Vehicle,
    )

    val vehicleLargeMarker = ColoredIconManager(
        id = DrawableIds.marker_selected,
        name = "vehicle_icon_large",
        styleId = StyleIds.MarkerStyle_Vehicle,
    )

    val incentiveVehicleLargeMarker = DefaultIconSet(
        id = DrawableIds.marker_selected,
        name = "vehicle_icon_large",
        styleId = StyleIds.MarkerStyle_Incentive_Vehicle,
    )

    /**
     * Hub markers are lazy, so their specs are only created once a hub marker or the combined list
     * is first read.
     */
    val hubMarker by lazy {
        FixedIconSpec(
            id = DrawableIds.marker_dot,
            name = "hubMarker",
            styleId = StyleIds.MarkerStyle_Hub,
            width = DimensionResourceIds.big_hub_marker_width_height,
            height = DimensionResourceIds.big_hub_marker_width_height,
        )
    }

    val hubMarkerIncentive by lazy {
        FixedIconSpec(
            id = DrawableIds.marker_dot,
            name = "hubMarkerIncentive",
            styleId = StyleIds.MarkerStyle_Incentive_Hub,
            width = DimensionResourceIds.big_hub_marker_width_height,
            height = DimensionResourceIds.big_hub_marker_width_height,
        )
    }

    /**
     * Bubble specs give no width or height, unlike the hub markers above.
     */
    val hubBubble by lazy {
        FixedIconSpec(
            id = DrawableIds.marker_selected,
            name = "hubBubble",
            styleId = StyleIds.MarkerStyle_Hub,
        )
    }

    val hubBubbleIncentive by lazy {
        FixedIconSpec(
            id = DrawableIds.marker_selected,
            name = "hubBubbleIncentive",
            styleId = StyleIds.MarkerStyle_Incentive_Hub,
        )
    }

    /**
     * Order here sets which bitmap wins in loadMarkerBitmaps when two specs render the same key.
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
     * Only ColoredIconManager entries take listeners; the other spec types are skipped.
     */
    fun setIconListener(newMapboxIconListener: MarkerIconListener) {
        allMarkers.forEach { iconSpec ->
            if (iconSpec is ColoredIconManager) {
                iconSpec.addListener(newMapboxIconListener)
            }
        }
    }

    /**
     * Despite its name, this removes the listener from every ColoredIconManager rather than adding
     * one.
     */
    fun setIncentiveIconListener(newMapboxIconListener: MarkerIconListener) {
        allMarkers.forEach { iconSpec ->
            if (iconSpec is ColoredIconManager) {
                iconSpec.removeListener(newMapboxIconListener)
            }
        }
    }

    /**
     * Later specs overwrite earlier ones on a duplicate bitmap key, since putAll replaces existing
     * entries.
     */
    fun loadMarkerBitmaps(context: Context): Map<String, Bitmap> {
        return allMarkers.fold(mutableMapOf()) { acc, iconSpec ->
            acc.apply {
                putAll(iconSpec.renderBitmaps(context))
            }
        }
    }
}
