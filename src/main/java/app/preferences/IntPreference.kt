package app.preferences

import android.content.SharedPreferences
import androidx.core.content.edit
import kotlin.reflect.KProperty

/**
 * Class used to retrieve an int value from the [SharedPreferences] by its key.
 * If we try to access the value, but it wasn't saved previously, then [defaultValue] will be returned
 * @param prefs instance of the [SharedPreferences]
 * @param key key which will be used to get a value from the [prefs]
 * @param defaultValue default value which be returned if nothing was saved under the [key] yet.
 */
internal class IntPreference(
    prefs: SharedPreferences,
    private val key: String,
    private val defaultValue: Int,
) : SharedPrefDelegate<Int>(prefs) {

    /**
     * Property delegate getter: reads the stored int on every access, so values written elsewhere
     * under the same key are seen immediately.
     */
    operator fun getValue(thisRef: Any?, property: KProperty<*>): Int {
        return preferences.getInt(key, defaultValue)
    }

    operator fun setValue(thisRef: Any?, property: KProperty<*>, value: Int) {
        // The edit block applies asynchronously; a following read through the same preferences
        // sees the new value.
        preferences.edit { putInt(key, value) }
    }
}
