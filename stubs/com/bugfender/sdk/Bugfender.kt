// Stand-in for the Bugfender SDK (not served here): accepts calls and keeps the key and device
// strings it is given; sends nothing.
package com.bugfender.sdk

import android.app.Application
import android.content.Context

object Bugfender {
    @Volatile
    var appKey: String? = null
        private set

    @Volatile
    var uiEventLogging: Boolean = false
        private set

    private val deviceStrings = java.util.concurrent.ConcurrentHashMap<String, String>()

    @JvmStatic
    fun init(context: Context, appKey: String, debug: Boolean) {
        this.appKey = appKey
    }

    @JvmStatic
    fun enableUIEventLogging(application: Application) {
        uiEventLogging = true
    }

    @JvmStatic
    fun setDeviceString(key: String, value: String?) {
        if (value == null) deviceStrings.remove(key) else deviceStrings[key] = value
    }

    @JvmStatic
    fun getDeviceString(key: String): String? = deviceStrings[key]
}
