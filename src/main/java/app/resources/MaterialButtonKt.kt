/*
 * Toggles a loading state on a MaterialButton. The button shows an extra-small indeterminate
 * spinner as its icon and is disabled while loading.
 */
package app.resources

import com.google.android.material.R
import com.google.android.material.button.MaterialButton
import com.google.android.material.progressindicator.CircularProgressIndicatorSpec
import com.google.android.material.progressindicator.IndeterminateDrawable

fun MaterialButton.setLoading(loading: Boolean) {
    if (loading) {
        val spec = CircularProgressIndicatorSpec(context, null, 0, R.style.Widget_MaterialComponents_CircularProgressIndicator_ExtraSmall)
        // setVisible(true, true) marks the new drawable visible with restart requested, so the
        // spinner animates once assigned.
        icon = IndeterminateDrawable.createCircularDrawable(context, spec).apply { setVisible(true, true) }
    } else {
        icon = null
    }

    // Disabling while loading blocks repeat taps until setLoading(false) restores the button.
    isEnabled = !loading
}
