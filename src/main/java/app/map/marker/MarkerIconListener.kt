/*
 * Callback that supplies a Context and receives each loaded icon bitmap by name.
 */
package app.map.marker

import android.content.Context
import android.graphics.Bitmap

interface MarkerIconListener {
    val context: Context
    fun onIconLoaded(iconName: String, bitmap: Bitmap)
}
