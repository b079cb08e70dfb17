/*
 * Stores the user token in SharedPreferences through property delegates. saveToken writes the
 * whole token and marks the session as logged in. signOut clears the whole preferences file and
 * marks the session as logged out. hasToken, which UserSessionState.isValid relies on, only checks
 * whether the access_token key exists.
 */
package auth2

import android.content.SharedPreferences
import androidx.core.content.edit
import app.analytics.AnalyticsSink
import app.analytics.UserIdSource
import app.preferences.PreferenceDelegates
import authstore.userTokenPreference
import dagger.Lazy
import io.reactivex.Completable

class TokenRepository constructor(
    private val sharedPreferences: SharedPreferences,
    private val userSessionStateRepository: Lazy<UserSessionState>,
    private val analytics: AnalyticsSink
) {
    /**
     * The token is read and written as a whole through this delegate, while the properties below
     * read single keys from the same file.
     */
    private var token: UserToken? by PreferenceDelegates.userTokenPreference(sharedPreferences, null)
    val accessToken by PreferenceDelegates.createStringPreference("access_token", sharedPreferences, null)
    val expiresAt by PreferenceDelegates.createStringPreference("expires_at", sharedPreferences, null)
    val refreshToken by PreferenceDelegates.createStringPreference("refresh_token", sharedPreferences, null)
    val userId by PreferenceDelegates.createStringPreference("owner_id", sharedPreferences, null)

    val tokenSync: UserToken?
        get() = token

    /**
     * Nothing is written until the Completable is subscribed to; AuthInterceptor waits on it with
     * blockingAwait.
     */
    fun saveToken(userToken: UserToken): Completable = Completable.fromAction {
        // The analytics user id changes only when the owner changes. This includes the first
        // sign-in, because a null stored token never matches the new owner id.
        if (token?.ownerId != userToken.ownerId) {
            analytics.setUserId(UserIdSource.Change(userToken.ownerId))
        }
        token = userToken
        userSessionStateRepository.get().setLoggedIn(true)
    }

    fun signOut() {
        analytics.setUserId(UserIdSource.Change(null))
        // clear() removes every key in this preferences file, not only the token keys.
        sharedPreferences.edit { clear() }
        userSessionStateRepository.get().setLoggedIn(false)
    }

    fun hasToken() = sharedPreferences.contains("access_token")
}
