/*
 * Common contract for turning icons into named bitmaps for a given context.
 */
package icons

import android.content.Context
import android.graphics.Bitmap

interface IconRenderer {
    fun renderBitmaps(context: Context): Map<String, Bitmap>
}
