// Stand-in for the Intercom Android SDK (io.intercom.android:intercom-sdk-base, not served here; 15.1.0
// tried): keeps the app it is initialised with, the custom user attributes
// it is given and how often its messenger was presented; presenting starts its own messenger screen
// (an empty activity). Reaches no server.
package io.intercom.android.sdk

import android.app.Application
import android.content.Intent
import io.intercom.android.sdk.activities.IntercomRootActivity

class Intercom private constructor(private val application: Application) {

    private val attributes = java.util.concurrent.ConcurrentHashMap<String, Any>()

    /** Custom attributes received through [updateUser], the latest value for each key. */
    val customAttributes: Map<String, Any> get() = HashMap(attributes)

    /** How often the messenger was presented. */
    @Volatile
    var presentedCount: Int = 0
        private set

    fun updateUser(userAttributes: UserAttributes) {
        attributes.putAll(userAttributes.customAttributes)
    }

    fun present() {
        presentedCount++
        application.startActivity(
            Intent(application, IntercomRootActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        )
    }

    companion object {
        @Volatile
        private var instance: Intercom? = null

        @JvmStatic
        fun initialize(application: Application, apiKey: String, appId: String) {
            // apiKey and appId are neither checked nor used, while the Intercom SDK uses them to
            // connect to the workspace.
            instance = Intercom(application)
        }

        /** Throws when [initialize] has not been called, as the SDK does. */
        @JvmStatic
        fun client(): Intercom = instance ?: throw IllegalStateException("Intercom.initialize() must be called before client()")
    }
}
