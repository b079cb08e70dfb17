package pushnotifications

import android.content.Context

interface OneSignalSdk {

    fun initWithContext(context: Context, appId: String?): Boolean
    fun logout()
    fun login(externalId: String, authHash: String?)
    /**
     * Logs in without an auth hash by passing null.
     */
    fun login(externalId: String) {
        login(externalId, null)
    }
    val user: ft.a_2
    val session: ct.a_2
    val inAppMessages: or.j_2
}
