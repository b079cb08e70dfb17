/*
 * Re-exports the AppCompat homeAsUpIndicator attribute id, the theme's up-arrow drawable, for
 * resolving against the current theme.
 */
package app.res.anim

import androidx.appcompat.R

/**
 * Theme attributes the settings screen resolves against the current theme.
 */
object ThemeAttrs {
    val homeAsUpIndicator = R.attr.homeAsUpIndicator
}
