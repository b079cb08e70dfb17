// Stand-in for Mapbox Maps SDK camera animation plugin (not served here): flyTo reports the animation's
// first frame (the camera where it starts), then its last (the camera set at once), and tells the animator
// listener that the (zero-length) animation started and ended.
package com.mapbox.maps.plugin.animation

import android.animation.Animator
import android.animation.ValueAnimator
import com.mapbox.maps.CameraOptions
import com.mapbox.maps.MapboxMap

class MapAnimationOptions private constructor(val duration: Long?, val animatorListener: Animator.AnimatorListener?) {
    class Builder {
        private var duration: Long? = null
        private var animatorListener: Animator.AnimatorListener? = null
        fun duration(duration: Long) = apply { this.duration = duration }
        fun animatorListener(listener: Animator.AnimatorListener) = apply { animatorListener = listener }
        fun build() = MapAnimationOptions(duration, animatorListener)
    }

    companion object {
        fun mapAnimationOptions(block: Builder.() -> Unit): MapAnimationOptions = Builder().apply(block).build()
    }
}

/**
 * The duration in the options is ignored and the listener fires synchronously within this call,
 * unlike the SDK, which animates the camera over time.
 */
fun MapboxMap.flyTo(cameraOptions: CameraOptions, animationOptions: MapAnimationOptions? = null) {
    val listener = animationOptions?.animatorListener
    val animator = ValueAnimator.ofFloat(0f, 1f).setDuration(0)
    listener?.onAnimationStart(animator)
    setCamera(CameraOptions.Builder().build())
    setCamera(cameraOptions)
    listener?.onAnimationEnd(animator)
}
