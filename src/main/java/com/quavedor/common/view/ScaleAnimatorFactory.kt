/*
 * Builds a new, endlessly repeating ObjectAnimator on each call that drives the horizontal scale
 * of the indicator's flipped image through a custom curve.
 */
package com.quavedor.common.view

import android.animation.ObjectAnimator
import android.view.animation.Interpolator
import kotlin.math.pow

internal class ScaleAnimatorFactory(private val indicator: PickebikePinLoadingIndicator) : () -> ObjectAnimator {
    override fun invoke(): ObjectAnimator {
        return ObjectAnimator.ofFloat(indicator.binding.flippedImage, "scaleX", 0f, 1f).apply {
            // Each 1020 ms cycle squeezes the image to zero width by about 245 ms, restores it by
            // about 490 ms, then holds full width.
            duration = 1020L
            repeatCount = ObjectAnimator.INFINITE
            interpolator = Interpolator { input -> bounceCurve(input) }
            setAutoCancel(true)
        }
    }

    /**
     * Falls linearly to 0, rises back to 1 with a quartic ease-out, then holds at 1.
     */
    private fun bounceCurve(input: Float): Float {
        return when {
            input < 0.24f -> 1f - (input / 0.24f)
            input < 0.48f -> {
                val adjustedX = (input - 0.24f) / 0.24f.toDouble() - 1.0
                1f - adjustedX.pow(4).toFloat()
            }
            else -> 1f
        }
    }
}
