/*
 * Holds the drawables for one moped plate: the frame, the two canton letters, and the digits of
 * each row.
 */
package com.quavedor.licenseplate.ch.moped

import android.graphics.drawable.Drawable

private typealias Letters = Pair<Drawable, Drawable>

internal data class Drawables(val frame: Drawable, val letters: Letters, val firstRow: List<Drawable>, val secondRow: List<Drawable>)
