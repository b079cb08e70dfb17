package app.extensions

import android.content.Context
import androidx.annotation.AttrRes
import androidx.annotation.ColorInt

/** The colour as "#AARRGGBB", the form Stripe's 3DS2 customization takes. */
fun toHexString(@ColorInt color: Int): String = String.format("#%08X", color)

/** The colour the context's theme gives [themeVariable], called with the context as an argument. */
internal fun getThemeColor(context: Context, @AttrRes themeVariable: Int): Int = context.getThemeColor(themeVariable)
