/*
 * Finds plate drawables by resource name: findDrawable builds the name, asks for its id in this
 * app's package and loads it. findDrawables does this for each character, and its non-local return
 * makes the whole result null at the first miss; an empty string gives an empty list.
 */
package plateresources

import android.content.Context
import android.graphics.drawable.Drawable
import androidx.core.content.ContextCompat

/**
 * Plate parts are drawables named "<prefix>_<character>", e.g. "licenseplate_ch_moped_digit_4" or
 * "licenseplate_ch_motorcycle_flag_zh" (lower case), looked up by name.
 */
fun Context.loadDrawable(id: Int): Drawable? = ContextCompat.getDrawable(this, id)

/** The drawable "<prefix>_<text>" for the whole text, or null when there is none. */
fun String.findDrawable(context: Context, prefix: String): Drawable? {
    // lowercase() does not depend on locale, so the text "4A" with prefix p gives "p_4a" on any
    // device.
    val id = context.resources.getIdentifier("${prefix}_${lowercase()}", "drawable", context.packageName)
    return if (id == 0) null else context.loadDrawable(id)
}

/** One drawable "<prefix>_<character>" for each character, or null when any is missing. */
fun String.findDrawables(context: Context, prefix: String): List<Drawable>? =
    map { it.toString().findDrawable(context, prefix) ?: return null }

fun invalidNumberError(number: String) = IllegalArgumentException("Invalid license plate number: $number")

fun missingResourceError(number: String) = IllegalStateException("Missing drawables for license plate: $number")
