package app.preferences

import android.content.SharedPreferences
import kotlin.reflect.KProperty

/**
 * Class used to retrieve a String value from the [SharedPreferences] by its key.
 * If we try to access the value, but it wasn't saved previously, then [defaultValue] will be returned
 * @param prefs instance of the [SharedPreferences]
 * @param key key which will be used to get a value from the [prefs]
 * @param defaultValue default value which be returned if nothing was saved under the [key] yet.
 */
internal class StringPreference(
    prefs: SharedPreferences,
    private val key: String,
    private val defaultValue: String?,
) : SharedPrefDelegate<String>(prefs) {

    /**
     * Read-only delegate, so it only fits val properties. Returns null when nothing is stored and
     * defaultValue is null.
     */
    operator fun getValue(thisRef: Any?, property: KProperty<*>): String? {
        return preferences.getString(key, defaultValue)
    }

}
