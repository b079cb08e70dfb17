// Stand-in for Mapbox Maps SDK viewport states (not served here): a state keeps its options.
package com.mapbox.maps.plugin.viewport.state

import com.mapbox.maps.plugin.viewport.data.FollowPuckViewportStateOptions

interface ViewportState

class FollowPuckViewportState internal constructor(val options: FollowPuckViewportStateOptions) : ViewportState
