/*
 * Indexes drawable resource ids from DrawableIds whose field names start with the prefix, and
 * renders each one as a marker layer over the shape. findIconName maps a short name onto a key of
 * that index, trying a fallback name next and the default name last. Name lookups are cached per
 * short name, including misses. The index is built lazily on first access and is reused after
 * that.
 */
package icons

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.LayerDrawable
import app.di.DrawableIds
import app.extensions.Optional
import app.extensions.requireThemedDrawable
import app.extensions.optionalOf
import app.extensions.toBitmap
import app.map.marker.MarkerDrawableBuilder
import java.util.concurrent.ConcurrentHashMap

class DefaultIconSet(
    private val shapeId: Int,
    private val iconPrefix: String,
    private val variant: Int
): IconRenderer {

    /**
     * For prefix "pin" and variant 2 this is "pin_default_2". findIconName returns it without
     * looking it up in resourceIds.
     */
    private val defaultIconName = "${iconPrefix}_default_$variant"
    /**
     * Built on first access, so the reflection scan runs once per instance.
     */
    private val resourceIds: Map<String, Int> by lazy {
        collectIconIds(iconPrefix, variant)
    }
    private val resolvedNames = ConcurrentHashMap<String, Optional<String>>()

    private fun buildLayerDrawable(context: Context, shapeId: Int, iconId: Int, variant: Int): LayerDrawable {
        // No colorization - return normal marker with original colors
        return MarkerDrawableBuilder.buildLayerDrawable(context,
            variant, context.requireThemedDrawable(shapeId, variant), context.requireThemedDrawable(iconId, variant))
    }

    private fun collectIconIds(name: String, variant: Int): Map<String, Int> {
        // Reads public static int fields by reflection; getInt(null) works only because the fields
        // are static.
        val iconFields = DrawableIds::class.java.fields
        val filteredIconFields = iconFields.filter { it.name.startsWith(name) }
        // Field "pin_cafe" with variant 2 becomes key "pin_cafe_2", the same form that
        // resolveIconName builds.
        val filteredIcons = filteredIconFields.associateBy { "${it.name}_$variant" }
        return filteredIcons.mapValues { it.value.getInt(null) }
    }

    private fun resolveIconName(name: String): String? {
        // Results are cached, including names that have no matching icon
        val operation = resolvedNames[name]
        val iconName: String?
        if (operation == null) {
            // Short name "cafe" with prefix "pin" and variant 2 gives "pin_cafe_2".
            val candidateName = "${iconPrefix}_${name}_$variant"
            iconName = if (resourceIds.containsKey(candidateName)) candidateName else null
            // A miss is stored as an empty Optional, so later calls for the same name return null
            // from the cache.
            resolvedNames[name] = optionalOf(iconName)
        } else {
            iconName = operation.getOrNull()
        }
        return iconName
    }

    override fun renderBitmaps(context: Context): Map<String, Bitmap> {
        return resourceIds.mapValues { buildLayerDrawable(context, shapeId, it.value, variant).toBitmap() }
    }

    fun renderLayerDrawables(context: Context): Map<String, LayerDrawable> {
        return resourceIds.mapValues { buildLayerDrawable(context, shapeId, it.value, variant) }
    }

    /**
     * Order: the requested name, then the fallback, then the default name, so the result is never
     * null.
     */
    fun findIconName(iconName: String? = null, fallbackIconName: String? = null): String {
        // Resolve icon
        if (iconName != null) {
            val iconId = resolveIconName(iconName)
            if (iconId != null) {
                return iconId
            }
        }
        if (fallbackIconName != null) {
            val fallbackIconId = resolveIconName(fallbackIconName)
            if (fallbackIconId != null) {
                return fallbackIconId
            }
        }
        return defaultIconName
    }

    /**
     * Expects a full key such as "pin_cafe_2", not a short name, and returns null when it is
     * absent.
     */
    fun getIconId(mapboxIdentifier: String): Int? {
        return resourceIds[mapboxIdentifier]
    }

}
