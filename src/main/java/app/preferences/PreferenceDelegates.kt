/*
 * Builds SharedPreferences property delegates for Int and nullable String values, passing
 * arguments to constructors in prefs, key, default order.
 */
package app.preferences

import android.content.SharedPreferences

internal object PreferenceDelegates {

    fun createIntPreference(
        prefKey: String,
        prefs: SharedPreferences,
        defaultValue: Int,
    ) = IntPreference(prefs, prefKey, defaultValue)


    fun createStringPreference(
        prefKey: String,
        prefs: SharedPreferences,
        defaultValue: String?,
    ) = StringPreference(prefs, prefKey, defaultValue)

}
