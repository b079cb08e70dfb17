/*
 * Interface over OneSignal's init, login, logout and manager accessors; the one-argument login
 * forwards with a null auth hash.
 */
package pushnotifications

import android.content.Context

interface OneSignalSdk {

    fun initWithContext(context: Context, appId: String?): Boolean
    fun logout()
    fun login(externalId: String, authHash: String?)
    fun login(externalId: String) {
        login(externalId, null)
    }
    val user: com.onesignal.user.IUserManager
    val session: com.onesignal.session.ISessionManager
    val inAppMessages: com.onesignal.inAppMessages.IInAppMessagesManager
}
