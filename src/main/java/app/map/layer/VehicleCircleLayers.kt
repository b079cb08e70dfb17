/*
 * Builds the circle layer that draws vehicles as colored dots, visible only between the SYSTEM
 * level's fadeStartFromParent and fadeEndToChild zooms. vehicleCircleLayer resolves two radius
 * dimensions from resources and hands them, with the zoom level and context, to small builder
 * classes in CircleLayerConfig. Opacity fades in over the parent window and the radius grows over
 * the child window. The fill color is a match on each feature's marker_mode, with a nested match
 * for a per-feature marker_color.
 */
package app.map.layer

import android.content.Context
import app.di.DimensionResourceIds
import app.extensions.getThemeColor
import app.extensions.resolveDimension
import app.map.ZoomLevel
import app.map.style.addStop
import app.resources2.AttrRes
import com.mapbox.maps.extension.style.expressions.dsl.generated.interpolate
import com.mapbox.maps.extension.style.expressions.dsl.generated.match
import com.mapbox.maps.extension.style.expressions.generated.Expression
import com.mapbox.maps.extension.style.layers.generated.circleLayer

fun vehicleCircleLayer(
    context: Context,
    layerId: String,
    sourceId: String,
) = circleLayer(layerId, sourceId) {
    val zoomLevel = ZoomLevel.SYSTEM
    // Both radii are read once when the layer is built, so later resource changes do not reach an
    // existing layer.
    val smallRadius = context.resources.resolveDimension(DimensionResourceIds.small_vehicle_marker_radius)
    val bigRadius = context.resources.resolveDimension(DimensionResourceIds.big_vehicle_marker_radius)
    circleOpacity(
        interpolate(CircleLayerConfig.CircleOpacityInterpolation(zoomLevel)),
    )

    circleRadius(
        interpolate(CircleLayerConfig.CircleRadiusInterpolation(zoomLevel, smallRadius, bigRadius)),
    )

    circleColor(match(CircleLayerConfig.MarkerColorExpression(context)))

    // Mapbox hides the layer at zooms at or above maxZoom and below minZoom.
    maxZoom(zoomLevel.fadeEndToChild)
    minZoom(zoomLevel.fadeStartFromParent)
}

private object CircleLayerConfig {

    class CircleOpacityInterpolation(
        private val zoomLevel: ZoomLevel,
    ) : (Expression.InterpolatorBuilder) -> Unit {
        override fun invoke(builder: Expression.InterpolatorBuilder) {
            builder.linear()
            builder.zoom()

            builder.addStop(zoomLevel.fadeStartFromParent, 0.0)
            builder.addStop(zoomLevel.fadeEndFromParent, 1.0)
        }
    }

    class CircleRadiusInterpolation(
        private val zoomLevel: ZoomLevel,
        private val smallRadius: Double,
        private val bigRadius: Double,
    ) : (Expression.InterpolatorBuilder) -> Unit {
        override fun invoke(builder: Expression.InterpolatorBuilder) {
            builder.linear()
            builder.zoom()

            // This uses the child window, not the parent one that drives opacity. Below
            // fadeStartToChild the dot keeps smallRadius, above fadeEndToChild it uses bigRadius,
            // and halfway between it is their average.
            builder.addStop(zoomLevel.fadeStartToChild, smallRadius)
            builder.addStop(zoomLevel.fadeEndToChild, bigRadius)
        }
    }

    class MarkerColorExpression(
        private val context: Context,
    ) : (Expression.ExpressionBuilder) -> Unit {
        override fun invoke(builder: Expression.ExpressionBuilder) {
            // The input is the feature's marker_mode. The two stops pair Normal and Incentive with
            // outputs, and the final color is the fallback for any other value or a missing
            // property.
            builder.get("marker_mode")
            builder.stop(NormalModeStop(context)) //Normal Marker
            builder.stop(IncentiveModeStop(context)) //Incentive Marker
            builder.color(
                context.getThemeColor(AttrRes.colorMapMarkerBackground),
            )
        }

        class NormalModeStop(
            private val context: Context,
        ) : (Expression.ExpressionBuilder) -> Unit {
            override fun invoke(builder: Expression.ExpressionBuilder) {
                builder.literal("Normal")
                builder.match(MarkerModeMatch(context))
            }

            class MarkerModeMatch(
                private val context: Context,
            ) : (Expression.ExpressionBuilder) -> Unit {
                override fun invoke(builder: Expression.ExpressionBuilder) {
                    // has yields a boolean, which is turned into the string true or false so it
                    // can be matched against the literal label below.
                    builder.toString(HasMarkerColor)
                    builder.stop(MarkerColorTrueMatch)
                    // This is the fallback for Normal features without marker_color.
                    builder.color(
                        context.getThemeColor(AttrRes.colorMapMarkerBackground),
                    )
                }

                object HasMarkerColor : (Expression.ExpressionBuilder) -> Unit {
                    override fun invoke(builder: Expression.ExpressionBuilder) {
                        builder.has("marker_color")
                    }
                }

                object MarkerColorTrueMatch : (Expression.ExpressionBuilder) -> Unit {
                    override fun invoke(builder: Expression.ExpressionBuilder) {
                        builder.literal("true")
                        // The property's value is converted to a color, so a Normal feature with
                        // marker_color overrides the theme background.
                        builder.toColor(GetMarkerColor)
                    }

                    object GetMarkerColor : (Expression.ExpressionBuilder) -> Unit {
                        override fun invoke(builder: Expression.ExpressionBuilder) {
                            builder.get("marker_color")
                        }
                    }
                }
            }
        }

        class IncentiveModeStop(
            private val context: Context,
        ) : (Expression.ExpressionBuilder) -> Unit {
            override fun invoke(builder: Expression.ExpressionBuilder) {
                builder.literal("Incentive")
                // Incentive features always use the incentive theme color and ignore marker_color.
                builder.color(
                    context.getThemeColor(AttrRes.colorMapMarkerIncentiveBackground),
                )
            }
        }
    }
}
