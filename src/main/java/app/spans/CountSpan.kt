/*
 * Replacement span that draws its text plus a trailing space, visually separating text without
 * editing it.
 */
package app.spans

import android.graphics.Canvas
import android.graphics.Paint
import android.text.style.ReplacementSpan

class CountSpan : ReplacementSpan() {

    override fun draw(canvas: Canvas, text: CharSequence, start: Int, end: Int, x: Float, top: Int, y: Int, bottom: Int, paint: Paint) {

        canvas.drawText("${text.subSequence(start, end)} ", x, y.toFloat(), paint)
    }

    override fun getSize(paint: Paint, text: CharSequence?, start: Int, end: Int, fm: Paint.FontMetricsInt?): Int {

        // The extra space width makes layout reserve room for the trailing space drawn in draw.
        val spaceWidth = paint.measureText(" ", 0, 1)
        val textWidth = paint.measureText(text, start, end)
        return (textWidth + spaceWidth).toInt()
    }
}
