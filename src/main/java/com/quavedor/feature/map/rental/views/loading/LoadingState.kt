/*
 * The overlay is either Idle, or Transitioning with the pending activity it describes.
 */
package com.quavedor.feature.map.rental.views.loading

import app.activity.ActivityState

internal sealed class LoadingState {
    data object Idle : LoadingState()
    data class Transitioning(val transitionActivity: ActivityState): LoadingState()
}
