/*
 * Tints the collapsing toolbar's content scrim to match the toolbar. It reads the toolbar's themed
 * colorBackground and composites an elevation overlay onto it for the Material app bar elevation
 * dimension, when the theme calls for one.
 */
package app.resources

import androidx.appcompat.widget.Toolbar
import com.google.android.material.R
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.google.android.material.color.MaterialColors
import com.google.android.material.elevation.ElevationOverlayProvider

fun CollapsingToolbarLayout.applyScrimColor(toolbar: Toolbar) {
    val elevationOverlayProvider = ElevationOverlayProvider(context)
    val elevation = resources.getDimension(R.dimen.design_appbar_elevation)
    val appBarBackgroundColor = MaterialColors.getColor(
        toolbar,
        android.R.attr.colorBackground,
    )
    // compositeOverlayIfNeeded may return the input colour unchanged, so in themes without
    // elevation overlays the scrim equals the plain background colour.
    val colorSurface4dp = elevationOverlayProvider.compositeOverlayIfNeeded(
        appBarBackgroundColor,
        elevation,
    )
    setContentScrimColor(colorSurface4dp)
}
