package extensions

import androidx.core.graphics.ColorUtils

/** This colour with full alpha. */
fun Int.opaque(): Int = ColorUtils.setAlphaComponent(this, 0xFF)
