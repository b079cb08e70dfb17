/*
 * Stacks a marker icon on its background as a two-layer LayerDrawable, with the background first
 * so the icon draws on top.
 */
package app.map.marker

import android.content.Context
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.LayerDrawable
import app.di.AttrResourceIds
import app.extensions.getThemeColor

object MarkerDrawableBuilder {
    fun buildLayerDrawable(context: Context, defaultColor: Int, background: Drawable, icon: Drawable): LayerDrawable {
        if (icon is BitmapDrawable) {
            // Only bitmap icons are tinted. mutate keeps the tint off other drawables sharing this
            // state, and defaultColor applies when the theme attribute does not resolve.
            icon.mutate().setTint(
                context.getThemeColor(AttrResourceIds.marker_icon_color, null) ?: defaultColor,
            )
        }
        return LayerDrawable(arrayOf(background, icon))
    }
}
