/*
 * Supplies images for HTML text in a TextView. getDrawable returns an empty wrapper at once, then
 * loads the bitmap with Glide on the view's thread. DrawableTarget swaps the loaded bitmap or any
 * placeholder into that wrapper, sizes it to the view, and reassigns the text so the view lays it
 * out again. The view is held only weakly, so loading is skipped and the text is not refreshed
 * once the view has been collected.
 */
package text.html

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.text.Html
import android.widget.TextView
import app.extensions.findActivity
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import androidx.appcompat.graphics.drawable.DrawableWrapperCompat
import java.lang.ref.WeakReference

class TextViewImageGetter(
    textView: TextView,
    private val scaleUp: Boolean = false,
) : Html.ImageGetter {

    private val viewRef = WeakReference(textView)

    override fun getDrawable(source: String): Drawable? {
        // The text keeps this wrapper, so later loads change its contents and bounds in place;
        // until then it draws nothing.
        val drawable = DrawableWrapperCompat(BitmapDrawable())

        // Load the image on the view's thread, as long as the view still exists
        viewRef.get()?.let { view -> view.post { loadImage(view, source, drawable) } }

        return drawable
    }

    private fun loadImage(view: TextView, source: String, drawable: DrawableWrapperCompat) {
        // Skip loading when the view belongs to a destroyed activity
        val activity = view.findActivity()

        // A view whose activity cannot be found still loads.
        if (activity?.isDestroyed == true) {
            return
        }

        // The target gets the application context, so it keeps no reference to the activity.
        Glide.with(view)
            .asBitmap()
            .load(source)
            .into(DrawableTarget(view.context.applicationContext, drawable, viewRef, scaleUp))
    }

    private class DrawableTarget(
        private val context: Context,
        private val mutatedTarget: DrawableWrapperCompat,
        private val container: WeakReference<TextView>,
        private val scaleUp: Boolean,
    ) : CustomTarget<Bitmap>() {

        override fun onLoadFailed(errorDrawable: Drawable?) {
            // A null drawable is ignored and the wrapper keeps its current contents.
            errorDrawable?.let(::applyDrawable)
        }

        override fun onLoadCleared(placeholder: Drawable?) {
            placeholder?.let(::applyDrawable)
        }

        override fun onLoadStarted(placeholder: Drawable?) {
            placeholder?.let(::applyDrawable)
        }

        override fun onResourceReady(bitmap: Bitmap, transition: Transition<in Bitmap>?) {
            val view = container.get() ?: return

            mutatedTarget.setDrawable(BitmapDrawable(context.resources, bitmap))

            val drawableWidth = bitmap.width
            val drawableHeight = bitmap.height
            val viewWidthDp = view.measuredWidth

            // Images wider than the view, and any image when scaleUp is set, are fitted to the
            // view width with the aspect ratio kept. An 800x400 bitmap in a 400 px wide view gets
            // bounds 400x200, while a 200x100 bitmap without scaleUp keeps 200x100. Integer
            // division rounds the height down.
            if (drawableWidth > viewWidthDp || scaleUp) {
                val newHeight = viewWidthDp * drawableHeight / drawableWidth
                mutatedTarget.setBounds(0, 0, viewWidthDp, newHeight)
            } else {
                mutatedTarget.setBounds(0, 0, drawableWidth, drawableHeight)
            }

            refreshText()
        }

        private fun applyDrawable(drawable: Drawable) {
            mutatedTarget.setDrawable(drawable)
            refreshText()
        }

        /**
         * Reset text to reapply image getter change
         */
        private fun refreshText() {
            container.get()?.let { view -> view.post { redrawText(view) } }
        }

        private fun redrawText(textView: TextView) {
            // Set existing text to reapply image getter changes
            textView.text = textView.text
        }
    }
}
