/*
 * setDrawable swaps the wrapped content while this wrapper stays the same object, so references
 * already handed out keep pointing to it.
 */
package drawable

import android.graphics.drawable.Drawable
import androidx.appcompat.graphics.drawable.DrawableWrapperCompat

/**
 * A drawable whose content can be swapped after it was handed out (an image placeholder that a later
 * load fills); bounds, state and drawing go to the current content.
 */
class MutatedDrawable(drawable: Drawable) : DrawableWrapperCompat(drawable) {

    override fun setDrawable(drawable: Drawable?) {
        super.setDrawable(drawable)
    }
}
