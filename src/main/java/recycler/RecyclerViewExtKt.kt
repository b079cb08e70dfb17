/*
 * RecyclerView helpers: an unchecked adapter cast to the type the caller asks for, and a fade-in
 * animation.
 */
package recycler

import android.view.animation.AnimationUtils
import androidx.recyclerview.widget.RecyclerView
import app.res.anim.R

fun <T : RecyclerView.Adapter<*>> RecyclerView.requireAdapter(): T {
  @Suppress("UNCHECKED_CAST")
  return adapter as T
}

internal fun RecyclerView.fadeIn() = startAnimation(AnimationUtils.loadAnimation(context, R.anim.abc_fade_in))
