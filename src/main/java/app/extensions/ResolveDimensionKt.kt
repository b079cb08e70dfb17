package app.extensions

import android.content.res.Resources

/** A dimension resource in dp, the unit that map style values (line widths, radii, offsets) take. */
fun Resources.resolveDimension(id: Int): Double = (getDimension(id) / displayMetrics.density).toDouble()
