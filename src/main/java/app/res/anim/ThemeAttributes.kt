/*
 * Re-exports the Material colorPrimary attribute id, so screens need not import the Material R
 * class.
 */
package app.res.anim

import com.google.android.material.R

/**
 * Theme attributes the benefit card screens resolve against the current theme.
 */
object ThemeAttributes {
    val colorPrimary = R.attr.colorPrimary
}
