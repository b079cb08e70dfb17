/*
 * Holds every drawable one motorcycle plate needs: frame, two flags, both letters and the digit
 * images.
 */
package com.quavedor.licenseplate.ch.motorcycle

import android.graphics.drawable.Drawable

internal data class Drawables(
    val frame: Drawable,
    val chFlag: Drawable,
    val cantonFlag: Drawable,
    val letters: Pair<Drawable, Drawable>,
    val digits: List<Drawable>
)
