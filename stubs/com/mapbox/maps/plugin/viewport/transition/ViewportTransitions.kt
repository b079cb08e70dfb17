// Stand-in for Mapbox Maps SDK viewport transitions (not served here): a transition keeps its options.
package com.mapbox.maps.plugin.viewport.transition

import com.mapbox.maps.plugin.viewport.data.DefaultViewportTransitionOptions

interface ViewportTransition

class DefaultViewportTransition internal constructor(val options: DefaultViewportTransitionOptions) : ViewportTransition
