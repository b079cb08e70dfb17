/*
 * Produces map marker icons whose shape background is tinted with a requested color, on top of a
 * DefaultIconSet of uncolored icons. resolveColoredIcon picks a generic name through the default
 * set, and when a color is given, colorIcon records a "name_color" key once and pushes a freshly
 * rendered bitmap to every registered listener on the main thread. renderBitmaps and
 * renderDrawables later rebuild the default icons plus every recorded colored key for a given
 * context. Listeners only hear about colors first requested after they were added.
 */
package icons

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.LayerDrawable
import android.os.Handler
import android.os.Looper
import app.di.ViewIds
import app.extensions.requireThemedDrawable
import app.extensions.toBitmap
import app.map.marker.MarkerDrawableBuilder
import app.map.marker.MarkerIconListener
import java.util.concurrent.ConcurrentHashMap

class ColoredIconManager(
    private val shapeId: Int,
    private val iconPrefix: String,
    private val variant: Int
) : IconRenderer {

    /**
     * Plain list, so adds, removes and the iteration in colorIcon are not synchronized with each
     * other.
     */
    private val listeners = mutableListOf<MarkerIconListener>()
    private val defaultIcons = DefaultIconSet(shapeId, iconPrefix, variant)
    /**
     * Bitmaps are rendered on the caller's thread, but listener callbacks run on the main thread
     * through this handler.
     */
    private val mainHandler = Handler(Looper.getMainLooper())
    /**
     * Keyed by the returned colored name; the value keeps enough to rebuild the drawable for any
     * context.
     */
    private val coloredIcons = ConcurrentHashMap<String, ColoredIconData>()

    /**
     * mutate() stops the tint from leaking into other drawables that share this resource's state.
     * If the shape is not a LayerDrawable or has no background layer, it keeps its original
     * colors.
     */
    private fun createColoredLayer(context: Context, shapeId: Int, iconId: Int, variant: Int, color: Int): LayerDrawable {
        val shapeDrawable = context.requireThemedDrawable(shapeId, variant).mutate()
        if (shapeDrawable is LayerDrawable) {
            val backgroundDrawable: Drawable? = shapeDrawable.findDrawableByLayerId(ViewIds.backgroundLayer)
            if (backgroundDrawable != null) {
                // A GradientDrawable gets its fill replaced; any other drawable is tinted instead.
                if (backgroundDrawable is GradientDrawable) {
                    backgroundDrawable.setColor(color)
                } else {
                    backgroundDrawable.setTint(color)
                }
            }
        }
        return MarkerDrawableBuilder.buildLayerDrawable(
            context,
            variant,
            shapeDrawable,
            context.requireThemedDrawable(iconId, variant)
        )
    }

    /**
     * For name "pin_cafe_2" and color 0xFFFF0000, the key is "pin_cafe_2_-65536", because the Int
     * is printed in signed decimal.
     */
    private fun colorIcon(name: String, color: Int): String {
        // Avoid to regenerate drawable when not needed
        val cacheName = "${name}_${color}"
        if (coloredIcons[cacheName] == null) {
            val genericDrawableId = defaultIcons.getIconId(name)
            // Throws IllegalStateException before the key is stored, so an unknown name is never
            // recorded as a colored icon.
            checkNotNull(genericDrawableId) { "Drawable doesn't exist $name" }
            coloredIcons[cacheName] = ColoredIconData(name, color)
            // For each listener generate the marker icon
            listeners.forEach { markerIconListener ->
                val coloredLayerDrawable = createColoredLayer(
                    markerIconListener.context, shapeId, genericDrawableId, variant, color
                )
                // Rendered once per listener, because each listener supplies its own context and
                // theme.
                val coloredBitmap = coloredLayerDrawable.toBitmap()
                mainHandler.post {
                    deliverImage(markerIconListener, cacheName, coloredBitmap)
                }
            }
        }
        // Returned even when the key already existed, in which case no listener is notified again.
        return cacheName
    }

    private fun deliverImage(markerIconListener: MarkerIconListener, coloredIconName: String, coloredBitmap: Bitmap) {
        markerIconListener.onIconLoaded(coloredIconName, coloredBitmap)
    }

    /**
     * Rebuilds a layer for every recorded key with the given context, so the result follows that
     * context's theme.
     */
    private fun buildColoredDrawables(context: Context): Map<String, LayerDrawable> {
        return coloredIcons.mapValues { entry ->
            val genericIcon = entry.value.genericIconName
            val genericIconId = defaultIcons.getIconId(genericIcon)
            checkNotNull(genericIconId) { "Drawable doesn't exist ${entry.value}.genericIconName" }
            createColoredLayer(context, shapeId, genericIconId, variant, entry.value.color)
        }
    }

    override fun renderBitmaps(context: Context): Map<String, Bitmap> {
        // Default entries come first, and colored entries are added under their "name_color" keys.
        return defaultIcons.renderBitmaps(context) + buildColoredDrawables(context).mapValues { it.value.toBitmap() }
    }

    fun renderDrawables(context: Context): Map<String, Drawable> {
        return defaultIcons.renderLayerDrawables(context) + buildColoredDrawables(context)
    }

    fun addListener(listener: MarkerIconListener): Boolean = listeners.add(listener)
    fun removeListener(listener: MarkerIconListener): Boolean = listeners.remove(listener)

    /**
     * With a null color, this returns the plain generic name and records nothing.
     */
    fun resolveColoredIcon(iconName: String?, defaultIconName: String?, color: Int?): String {
        // Find the best matching icon id
        val genericIconName = defaultIcons.findIconName(iconName, defaultIconName)
        return if (color != null) {
            colorIcon(genericIconName, color)
        } else {
            genericIconName
        }
    }
}
