/*
 * Re-exports three Material colour attribute ids; they are attribute ids, not colours, so each
 * must be resolved against a theme before use.
 */
package app.res.anim

import com.google.android.material.R

/**
 * Theme colour attributes the views resolve against the current theme.
 */
object ThemeColors {
    val colorSecondary = R.attr.colorSecondary
    val colorSurface = R.attr.colorSurface
    val colorOnSecondary = R.attr.colorOnSecondary
}
