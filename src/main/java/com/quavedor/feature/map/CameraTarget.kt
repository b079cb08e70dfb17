/*
 * Describes where the map camera should go: stay still, centre a point, fit a bounding box, zoom
 * to a point at a set level, or follow the user until moved.
 */
package com.quavedor.feature.map

import com.mapbox.geojson.BoundingBox
import com.mapbox.geojson.Point
import app.map.di.SafeArea

sealed class CameraTarget {
    abstract val safeArea: SafeArea

    data object Still : CameraTarget() {
        override val safeArea: SafeArea
            get() = SafeArea.DEFAULT
    }

    data class LatLngToUnobstructedArea(val point: Point, override val safeArea: SafeArea) : CameraTarget()
    data class BoundingBoxZoom(val boundingBox: BoundingBox, override val safeArea: SafeArea) : CameraTarget()
    data class PointZoomLevel(val point: Point, val zoomLevel: Double, override val safeArea: SafeArea) : CameraTarget()
    data class FollowUserUntilMoved(override val safeArea: SafeArea) : CameraTarget() {
        /**
         * Declared in the body, so it is left out of equals, hashCode and toString.
         */
        private val followUser: Boolean = true
    }
}
