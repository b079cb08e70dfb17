package app.extensions

import android.content.Context
import com.google.android.material.R.attr as c_2

/**
 * Colors are read from the theme of the given context, so results depend on that context's theme.
 */
class ThemeColors {

    /**
     * @return hex string of the current theme primary color.
     */
    fun getPrimaryColor(context: Context): String =
        getThemeColor(context, c_2.colorPrimary).toHexRgbString("")

    /**
     * @return hex string of the current theme secondary color.
     */
    fun getSecondaryColor(context: Context): String =
        getThemeColor(context, c_2.colorSecondary).toHexRgbString("")
}
