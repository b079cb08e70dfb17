package app.preferences

import android.content.SharedPreferences

/**
 * Generic class for retrieval and storage of a typed value in [SharedPreferences]
 * @param T Type of the value we should put in preferences
 * @param preferences Instance of the [SharedPreferences]
 */
internal abstract class SharedPrefDelegate<T>(
    protected val preferences: SharedPreferences,
)
