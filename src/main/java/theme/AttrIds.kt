/*
 * Attribute ids, not colours: resolve them against a theme to get the colour.
 */
package theme

/**
 * Theme attribute ids the screens resolve colours from (the Material theme's attributes).
 */
object AttrIds {
    val colorPrimary = com.google.android.material.R.attr.colorPrimary
    val colorOnPrimary = com.google.android.material.R.attr.colorOnPrimary
}
