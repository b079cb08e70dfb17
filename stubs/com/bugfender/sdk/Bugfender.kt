// Stand-in for the Bugfender SDK (not served here): accepts calls and keeps the key, device
// strings and log lines it is given; sends nothing.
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

    /**
     * debug is ignored here; in the Bugfender SDK it also prints each log line to logcat.
     */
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

    /** Log lines received, as "level/tag: message". */
    val logLines: MutableList<String> = java.util.Collections.synchronizedList(mutableListOf())

    @JvmStatic
    fun d(tag: String, text: String) { logLines.add("D/$tag: $text") }

    @JvmStatic
    fun i(tag: String, text: String) { logLines.add("I/$tag: $text") }

    @JvmStatic
    fun w(tag: String, text: String) { logLines.add("W/$tag: $text") }

    @JvmStatic
    fun e(tag: String, text: String) { logLines.add("E/$tag: $text") }
}
