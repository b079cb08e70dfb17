/*
 * Inflates the info window layout, puts the given text in its text view, and renders that view to
 * a bitmap.
 */
package app.incentive.map

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import app.di.LayoutIds
import app.di.ViewIds
import app.extensions.ViewBitmapRenderer

internal class InfoWindowRenderer(
    private val context: Context,
) {
    fun renderToBitmap(text: String) =
        ViewBitmapRenderer.render(
            createView(text),
        )

    private fun createView(infoText: String): View =
        LayoutInflater
            .from(context)
            .inflate(LayoutIds.map_info_window, null)
            .apply {
                findViewById<TextView>(ViewIds.zoneIncentiveDetailsText).text = infoText
            }
}
