/*
 * Takes the first locale of the resources' configuration, or the default locale when there is
 * none, and returns its language code, for example "de" for de-AT.
 */
package app.extensions

import android.content.Context
import androidx.core.os.ConfigurationCompat
import java.util.Locale

/**
 * The language the app's texts are shown in, as the key of the configuration's name translations.
 */
object RepositoryClearer {
    fun currentLocale(context: Context): String =
        (ConfigurationCompat.getLocales(context.resources.configuration)[0] ?: Locale.getDefault()).language
}
