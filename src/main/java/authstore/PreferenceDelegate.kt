/*
 * Property delegate that stores a UserToken as four string entries in SharedPreferences and
 * rebuilds it on read. Reading returns the constructor's default unless both the access and
 * refresh tokens are present, while setting null removes all four entries in one edit.
 */
package authstore

import android.content.SharedPreferences
import app.preferences.SharedPrefDelegate
import auth2.UserToken
import kotlin.reflect.KProperty
import org.threeten.bp.Instant

internal class PreferenceDelegate(
    prefs: SharedPreferences,
    private val default: UserToken?
) : SharedPrefDelegate<UserToken>(prefs) {

    operator fun getValue(thisRef: Any?, property: KProperty<*>): UserToken? {

        val refreshToken = preferences.getString(REFRESH_TOKEN_PREFERENCE_KEY, null)
        // The stored expiry must be ISO-8601 text as written by Instant.toString in setValue;
        // malformed text makes Instant.parse throw DateTimeParseException.
        val expiresAt = preferences.getString(EXPIRES_AT_PREFERENCE_KEY, null)?.let(Instant::parse)
        val accessToken = preferences.getString(ACCESS_TOKEN_PREFERENCE_KEY, null)
        // A missing owner id falls back to an empty string rather than null.
        val ownerId = preferences.getString(OWNER_ID_PREFERENCE_KEY, "")

        // The expiry and owner id may be absent, but without both token strings no UserToken is
        // built.
        return if (refreshToken != null && accessToken != null) {
            UserToken(
                refreshToken = refreshToken,
                expiresAt = expiresAt,
                accessToken = accessToken,
                ownerId = ownerId!!
            )
        } else {
            default
        }
    }

    operator fun setValue(thisRef: Any?, property: KProperty<*>, value: UserToken?) {
        with(preferences.edit()) {

            if (value == null) {
                remove(ACCESS_TOKEN_PREFERENCE_KEY)
                remove(EXPIRES_AT_PREFERENCE_KEY)
                remove(REFRESH_TOKEN_PREFERENCE_KEY)
                remove(OWNER_ID_PREFERENCE_KEY)
            } else {
                putString(ACCESS_TOKEN_PREFERENCE_KEY, value.accessToken)
                // A null expiry is stored as null and reads back as a null expiresAt.
                putString(EXPIRES_AT_PREFERENCE_KEY, value.expiresAt?.toString())
                putString(REFRESH_TOKEN_PREFERENCE_KEY, value.refreshToken)
                putString(OWNER_ID_PREFERENCE_KEY, value.ownerId)
            }

            // apply() updates the in-memory values at once and writes to disk in the background,
            // returning no result.
            apply()
        }
    }

    companion object {
        private const val ACCESS_TOKEN_PREFERENCE_KEY = "access_token"
        private const val EXPIRES_AT_PREFERENCE_KEY = "expires_at"
        private const val REFRESH_TOKEN_PREFERENCE_KEY = "refresh_token"
        private const val OWNER_ID_PREFERENCE_KEY = "owner_id"
    }
}
