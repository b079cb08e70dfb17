// Stand-in for the OneSignal SDK (not served here): accepts calls and keeps what it is given (app id,
// external id, tags, e-mails, SMS numbers, language, outcomes, triggers) where callers can read it
// back; sends nothing.
package com.onesignal

import android.content.Context
import com.onesignal.inAppMessages.IInAppMessagesManager
import com.onesignal.internal.OneSignalImp
import com.onesignal.session.ISessionManager
import com.onesignal.user.IUserManager

object OneSignal {
    private val sdk by lazy { OneSignalImp() }

    @JvmStatic
    val User: IUserManager get() = sdk.user

    @JvmStatic
    val Session: ISessionManager get() = sdk.session

    @JvmStatic
    val InAppMessages: IInAppMessagesManager get() = sdk.inAppMessages

    /**
     * Only stores the app id; the SDK also starts its services and registers the device.
     */
    @JvmStatic
    fun initWithContext(context: Context, appId: String): Boolean = sdk.initWithContext(context, appId)

    @JvmStatic
    fun login(externalId: String) = sdk.login(externalId, null)

    @JvmStatic
    fun logout() = sdk.logout()
}
