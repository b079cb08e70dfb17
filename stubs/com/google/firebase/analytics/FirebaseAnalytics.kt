// Stand-in for Firebase Analytics (not served here): keeps the user id, user properties and logged
// events it is given; sends nothing.
package com.google.firebase.analytics

import android.content.Context
import android.os.Bundle

class FirebaseAnalytics private constructor() {
    class LoggedEvent(val name: String, val params: Bundle?)

    @Volatile
    var userId: String? = null
        private set

    val userProperties: MutableMap<String, String?> = java.util.concurrent.ConcurrentHashMap()
    val loggedEvents: MutableList<LoggedEvent> = java.util.concurrent.CopyOnWriteArrayList()

    fun setUserId(id: String?) {
        userId = id
    }

    fun setUserProperty(name: String, value: String?) {
        if (value == null) userProperties.remove(name) else userProperties[name] = value
    }

    fun logEvent(name: String, params: Bundle?) {
        loggedEvents += LoggedEvent(name, params)
    }

    companion object {
        private val instance by lazy { FirebaseAnalytics() }

        @JvmStatic
        fun getInstance(context: Context): FirebaseAnalytics = instance
    }
}
