/*
 * Static facade over one lazily created OneSignalImp instance, with most functions exposed to Java
 * through @JvmStatic. Every public function goes through getSdk, so the SDK object is built on
 * first use and then shared by all callers.
 */
package pushnotifications

import android.content.Context
import com.onesignal.common.services.IServiceProvider

object OneSignalWrapper {

    /**
     * Kotlin's lazy defaults to synchronized mode, so concurrent first calls still create a single
     * instance.
     */
    private val sdkLazy = lazy { com.onesignal.internal.OneSignalImp() }

    @JvmStatic
    fun init(context: Context, appId: String) {
        getSdk().initWithContext(context, appId)
    }

    @JvmStatic
    fun initWithContext2(context: Context): Boolean {
        // Passes a null app id, unlike init, and returns the SDK's success flag.
        return getSdk().initWithContext(context, appId = null)
    }

    @JvmStatic
    fun login2(externalId: String) {
        getSdk().login(externalId)
    }

    @JvmStatic
    fun logout2() {
        getSdk().logout()
    }

    @JvmStatic
    fun getUser2(): com.onesignal.user.IUserManager {
        return getSdk().user
    }

    @JvmStatic
    fun getSession2(): com.onesignal.session.ISessionManager {
        return getSdk().session
    }

    @JvmStatic
    fun getInAppMessages2(): com.onesignal.inAppMessages.IInAppMessagesManager {
        return getSdk().inAppMessages
    }

    fun getServiceProvider(): IServiceProvider {
        // The cast throws ClassCastException if the SDK object does not implement
        // IServiceProvider.
        return getSdk() as IServiceProvider
    }

    private fun getSdk(): OneSignalSdk {
        return sdkLazy.value
    }
}
