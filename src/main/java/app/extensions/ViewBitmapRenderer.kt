/*
 * Measures the view with no size limits, lays it out at that size and draws it onto a new ARGB
 * bitmap.
 */
package app.extensions

import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View

/** Draws a view that is not attached to a window into a bitmap of its wrapped size. */
object ViewBitmapRenderer {
    fun render(view: View): Bitmap {
        val unspecified = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        view.measure(unspecified, unspecified)
        view.layout(0, 0, view.measuredWidth, view.measuredHeight)
        // createBitmap rejects a zero width or height, so an empty view still gives a 1×1 bitmap.
        val bitmap = Bitmap.createBitmap(maxOf(view.measuredWidth, 1), maxOf(view.measuredHeight, 1), Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        return bitmap
    }
}
