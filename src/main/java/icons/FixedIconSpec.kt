/*
 * Renders a single drawable resource under a fixed name and can add start and end padding taken
 * from dimension resources. renderBitmaps reuses createDrawables, so both return the same single
 * key.
 */
package icons

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import app.extensions.requireThemedDrawable
import app.extensions.toBitmap

class FixedIconSpec(
    private val drawableId: Int,
    val name: String,
    private val variant: Int,
    private val startPaddingRes: Int? = null,
    private val endPaddingRes: Int? = null
) : IconRenderer {

    private fun createDrawable(context: Context): Pair<String, Drawable> {
        // Fails with IllegalArgumentException if the themed drawable comes back null.
        val drawable = requireNotNull(context.requireThemedDrawable(drawableId, variant)) { "Required value was null." }
        return name to drawable
    }

    override fun renderBitmaps(context: Context): Map<String, Bitmap> {
        return createDrawables(context).mapValues { entry ->
            val startPadding = startPaddingRes?.let { resId -> context.resources.getDimensionPixelSize(resId) }
            val endPadding = endPaddingRes?.let { resId -> context.resources.getDimensionPixelSize(resId) }
            entry.value.toBitmap(startPadding, endPadding)
        }
    }

    /**
     * Always a one-entry map keyed by name.
     */
    fun createDrawables(context: Context): Map<String, Drawable> = mapOf(createDrawable(context))

}
