/*
 * Re-exports the Material colorError attribute id, which is resolved against the theme to get the
 * error colour.
 */
package attrs

import com.google.android.material.R

/**
 * Theme attributes the settings screen resolves against the current theme.
 */
object ThemeAttrs {
    val colorError = R.attr.colorError
}
