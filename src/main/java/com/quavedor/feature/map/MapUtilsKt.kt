/*
 * Map helpers that turn a BoundingBox into Mapbox CoordinateBounds from its southwest and
 * northeast corners, EdgePadding into EdgeInsets, and open a fleet through the Router with a
 * bundle of system and fleet ids.
 */
package com.quavedor.feature.map

import android.content.Context
import androidx.core.os.bundleOf
import com.mapbox.geojson.BoundingBox
import com.mapbox.maps.CoordinateBounds
import com.mapbox.maps.EdgeInsets
import eg.Router
import app.map.di.EdgePadding
import app.map.style.northeastPoint
import app.map.style.southwestPoint

private fun BoundingBox.toCoordinateBounds(): CoordinateBounds =
    CoordinateBounds(southwestPoint, northeastPoint)

/**
 * Values are widened to Double in the order top, left, bottom, right.
 */
private fun EdgePadding.toEdgeInsets(): EdgeInsets = EdgeInsets(top.toDouble(), left.toDouble(), bottom.toDouble(), right.toDouble())

fun Router.openFleet(
    context: Context,
    systemId: String,
    fleetId: String,
) {
    navigate(
        context,
        bundleOf(
            "system_id" to systemId,
            "fleet_id" to fleetId,
        )
    )
}
