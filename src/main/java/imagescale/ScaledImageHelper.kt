/*
 * A Glide image target that reports a scaled size to Glide, so the drawable is requested at the
 * view's measured size multiplied by scaleX and scaleY.
 */
package imagescale

import android.graphics.drawable.Drawable
import android.widget.ImageView
import com.bumptech.glide.request.target.SizeReadyCallback
import com.bumptech.glide.request.target.DrawableImageViewTarget

class ScaledImageHelper(
    view: ImageView,
    private val scaleX: Float,
    private val scaleY: Float,
) : DrawableImageViewTarget(view)
{
    override fun getSize (cb: SizeReadyCallback)
    {
        // Example: a 200x100 view with scales 0.5 and 2 requests 100x200, and any fractional part
        // is dropped by toInt.
        super.getSize { width, height ->
            cb.onSizeReady(
                (width * scaleX).toInt(),
                (height * scaleY).toInt()
            )
        }
    }

    override fun onLoadCleared (
        drawable: Drawable?
    )
    {
        super.onLoadCleared(drawable)
    }
}
