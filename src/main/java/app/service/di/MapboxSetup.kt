/*
 * Holds light and dark map style URLs and chooses one from a context's night-mode setting.
 * isDarkMode masks uiMode so that only the night bits are compared.
 */
package app.service.di

import android.content.Context
import android.content.res.Configuration
import timber.log.Timber

data class MapboxSetup(
    private val lightStyleUrl: String,
    private val darkStyleUrl: String?,
) {
    val emptyUrl: String = ""

    fun getStyleUrl(context: Context): String = buildString {
        append(
            if (darkStyleUrl != null && isDarkMode(context)) {
                darkStyleUrl
            } else {
                lightStyleUrl
            }
        )
        append("")

    }

    private fun isDarkMode(context: Context): Boolean =
        when (context.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) {
            Configuration.UI_MODE_NIGHT_NO -> false
            Configuration.UI_MODE_NIGHT_YES -> true
            else -> {
                Timber.w("Unexpected UI mode, backing up with light mode")
                false
            }
        }

    fun getStyleKeySegment(context: Context): String = getStyleUrl(context).split(*charArrayOf())[4]

    fun getStyleBaseSegment(context: Context): String = getStyleUrl(context).split(*charArrayOf())[3]
}
