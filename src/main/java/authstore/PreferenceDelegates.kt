/*
 * Extension on PreferenceDelegates that creates a PreferenceDelegate for a UserToken property with
 * the given fallback.
 */
package authstore

import android.content.SharedPreferences
import app.preferences.PreferenceDelegates
import auth2.UserToken

internal fun PreferenceDelegates.userTokenPreference(
    prefs: SharedPreferences,
    default: UserToken?
) = PreferenceDelegate(
    prefs = prefs,
    default = default
)
