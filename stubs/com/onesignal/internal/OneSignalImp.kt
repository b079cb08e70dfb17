// Stand-in for the OneSignal SDK (not served here): the SDK object; keeps the app id, external id and
// the user, session and in-app message state it is given; sends nothing.
package com.onesignal.internal

import android.content.Context
import com.onesignal.common.services.IServiceProvider
import com.onesignal.inAppMessages.IInAppMessagesManager
import com.onesignal.session.ISessionManager
import com.onesignal.user.IUserManager
import pushnotifications.OneSignalSdk
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList

class OneSignalImp : OneSignalSdk, IServiceProvider {
    @Volatile
    var appId: String? = null
        private set

    @Volatile
    var isInitialized = false
        private set

    @Volatile
    var externalId: String? = null
        private set

    override fun initWithContext(context: Context, appId: String?): Boolean {
        if (appId != null) this.appId = appId
        isInitialized = this.appId != null
        return isInitialized
    }

    override fun login(externalId: String, authHash: String?) {
        this.externalId = externalId
    }

    /**
     * Clears the stored tags, e-mails, SMS numbers and language, whereas the SDK switches to a new
     * anonymous user.
     */
    override fun logout() {
        externalId = null
        user.clear()
    }

    override val user = UserManager()
    override val session = SessionManager()
    override val inAppMessages = InAppMessagesManager()

    class UserManager : IUserManager {
        val tags: MutableMap<String, String> = ConcurrentHashMap()
        val emails: MutableSet<String> = java.util.Collections.synchronizedSet(LinkedHashSet())
        val smsNumbers: MutableSet<String> = java.util.Collections.synchronizedSet(LinkedHashSet())

        @Volatile
        var language: String? = null
            private set

        override fun addTag(key: String, value: String) {
            tags[key] = value
        }

        override fun addEmail(email: String) {
            emails += email
        }

        override fun addSms(sms: String) {
            smsNumbers += sms
        }

        override fun setLanguage(value: String) {
            language = value
        }

        internal fun clear() {
            tags.clear(); emails.clear(); smsNumbers.clear(); language = null
        }
    }

    class SessionManager : ISessionManager {
        class Outcome(val name: String, val value: Float?)

        val outcomes: MutableList<Outcome> = CopyOnWriteArrayList()

        /**
         * Only recorded locally; the SDK sends outcomes to its servers.
         */
        override fun addOutcome(name: String) {
            outcomes += Outcome(name, null)
        }

        override fun addOutcomeWithValue(name: String, value: Float) {
            outcomes += Outcome(name, value)
        }
    }

    class InAppMessagesManager : IInAppMessagesManager {
        val triggers: MutableMap<String, String> = ConcurrentHashMap()

        /**
         * Only stored; the SDK matches triggers against in-app message conditions to show
         * messages, which never happens here.
         */
        override fun addTrigger(key: String, value: String) {
            triggers[key] = value
        }
    }
}
