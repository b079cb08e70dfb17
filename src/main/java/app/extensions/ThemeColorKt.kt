package app.extensions

import android.content.Context
import androidx.annotation.AttrRes

/** The colour the context's theme gives [themeVariable]; 0 (transparent) when the theme lacks it. */
internal fun Context.getThemeColor(@AttrRes themeVariable: Int): Int = getThemeColor(themeVariable, null) ?: 0
