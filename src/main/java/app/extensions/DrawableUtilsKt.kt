package app.extensions

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import kotlin.math.roundToInt

/**
 * Get the Drawable id by name.
 */
fun Context.getDrawableId(identifier: String): Int? {
    val drawableId = resources.getIdentifier(identifier, "drawable", packageName)

    // getIdentifier returns 0 when no drawable of that name exists, so 0 becomes null here.
    return if (drawableId == 0) null else drawableId
}

/**
 * Set the transparency of the drawable.
 *
 * @param transparency Value from 0f to 1f.
 */
fun Drawable.setDrawableAlpha(transparency: Float) {
    // Maps 0f..1f onto the 0..255 alpha range, so 0.5f gives 128 after rounding 127.5.
    alpha = (transparency * 255).roundToInt()
}

/**
 * Creates a bitmap from drawable. If width and/or height are not defined, It will use
 * dimensions specified in the drawable.
 */
fun Drawable.toBitmap(width: Int? = null, height: Int? = null): Bitmap {
    // A drawable with no intrinsic size reports -1, which createBitmap rejects, so callers must
    // pass sizes for such drawables.
    val image = Bitmap.createBitmap(
        width ?: intrinsicWidth,
        height ?: intrinsicHeight,
        Bitmap.Config.ARGB_8888
    )
    // Bounds must match the bitmap size or the drawing is clipped or leaves empty space.
    setBounds(0, 0, width ?: intrinsicWidth, height ?: intrinsicHeight)
    draw(android.graphics.Canvas(image))

    return image
}
