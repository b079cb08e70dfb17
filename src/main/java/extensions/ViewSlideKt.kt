/*
 * Each function cancels the running animation first; a cancelled slide skips its end action, so a
 * hide interrupted by showFromTop never sets GONE afterwards.
 */
package extensions

import android.view.View

/** Slides the view up out of sight (by its own height), then hides it. */
fun View.hideToTop() {
    animate().cancel()
    animate()
        .translationY(-height.toFloat())
        .withEndAction {
            visibility = View.GONE
            translationY = 0f
        }
        .start()
}

/** Shows the view, sliding it down from above into its place. */
fun View.showFromTop() {
    animate().cancel()
    visibility = View.VISIBLE
    // Before the first layout, height is 0, so the view just appears without sliding.
    translationY = -height.toFloat()
    animate().translationY(0f).start()
}
