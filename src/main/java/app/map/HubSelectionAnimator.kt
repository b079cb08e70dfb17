/*
 * Builds a 300 ms overshooting animation that grows a symbol layer's icon, and optionally its
 * text, from size 0 toward 1. When the animation ends, it puts back the size expressions the layer
 * had when the animator was built.
 */
package app.map

import android.animation.Animator
import android.animation.ValueAnimator
import android.view.animation.OvershootInterpolator
import com.mapbox.maps.extension.style.layers.generated.SymbolLayer

object HubSelectionAnimator {
  fun createScaleAnimator(layer: SymbolLayer, textSizeRatio: Double? = null) = ValueAnimator().apply {
    interpolator = OvershootInterpolator()
    setObjectValues(0f, 1f)
    duration = 300
    // Captured when the animator is built, before any frame rewrites the layer, so the end
    // listener can restore the layer's own size expressions; falls back to the SymbolLayer
    // defaults when the layer sets none.
    val iconSizeVal = layer.iconSizeAsExpression ?: SymbolLayer.defaultIconSizeAsExpression

    val textSizeVal = layer.textSizeAsExpression ?: SymbolLayer.defaultTextSizeAsExpression
    addUpdateListener {
      applyIconScale(textSizeRatio, layer, it)
    }
    addListener(object : Animator.AnimatorListener {
      override fun onAnimationStart(animation: Animator) {
      }

      override fun onAnimationEnd(animation: Animator) {
        if (iconSizeVal != null) {
          layer.iconSize(iconSizeVal)
        }

        if (textSizeVal != null) {
          layer.textSize(textSizeVal)
        }
      }

      override fun onAnimationCancel(animation: Animator) {
      }

      override fun onAnimationRepeat(animation: Animator) {
      }
    })
  }

  private fun applyIconScale(
    textSizeRatio: Double?,
    layer: SymbolLayer,
    animator: ValueAnimator
  ) {
    // The value runs from 0 to 1 and briefly overshoots past 1. With a ratio of 30.0, a value of
    // 0.5 gives icon size 0.5 and text size 15.0.
    val value = (animator.animatedValue as Float).toDouble()
    if (textSizeRatio == null) {
      layer.iconSize(value)
    } else {
      layer.iconSize(value)
      layer.textSize(value * textSizeRatio)
    }
  }
}
