// Stand-in for Mapbox Maps SDK viewport options (not served here): kept as given.
package com.mapbox.maps.plugin.viewport.data

import com.mapbox.maps.EdgeInsets

sealed class FollowPuckViewportStateBearing {
    data class Constant(val bearing: Double) : FollowPuckViewportStateBearing()
    object SyncWithLocationPuck : FollowPuckViewportStateBearing()
}

class FollowPuckViewportStateOptions private constructor(
    val zoom: Double?,
    val pitch: Double?,
    val padding: EdgeInsets?,
    val bearing: FollowPuckViewportStateBearing?,
) {
    /**
     * Every option starts as null here, whereas the SDK builder starts from its own defaults, such
     * as SyncWithLocationPuck for bearing.
     */
    class Builder {
        private var zoom: Double? = null
        private var pitch: Double? = null
        private var padding: EdgeInsets? = null
        private var bearing: FollowPuckViewportStateBearing? = null
        fun zoom(zoom: Double?) = apply { this.zoom = zoom }
        fun pitch(pitch: Double?) = apply { this.pitch = pitch }
        fun padding(padding: EdgeInsets?) = apply { this.padding = padding }
        fun bearing(bearing: FollowPuckViewportStateBearing?) = apply { this.bearing = bearing }
        fun build() = FollowPuckViewportStateOptions(zoom, pitch, padding, bearing)
    }
}

class DefaultViewportTransitionOptions private constructor(val maxDurationMs: Long?) {
    class Builder {
        private var maxDurationMs: Long? = null
        fun maxDurationMs(maxDurationMs: Long) = apply { this.maxDurationMs = maxDurationMs }
        fun build() = DefaultViewportTransitionOptions(maxDurationMs)
    }
}
