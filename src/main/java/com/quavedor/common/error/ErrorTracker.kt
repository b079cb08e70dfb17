package com.quavedor.common.error

import android.app.Application
import app.ui.SentryErrorTracker

interface ErrorTracker {
    /**
     * The single access point for the tracker implementation used across the app.
     */
    companion object LoggerHolder {
        fun getLogger(): ErrorTracker = SentryErrorTracker
    }

    fun logW(message: String, throwable: Throwable, vararg pairs: Pair<String, Any?>, pair: Pair<String, String>? = null)

    fun logErrorOrCrash(message: String, throwable: Throwable, vararg pairs: Pair<String, Any?>, pair: Pair<String, String>? = null)

    /**
     * Takes the DSN, environment and release that the tracker is set up with.
     */
    fun init(application: Application,
             dsn: String,
             environment: String,
             release: String)

    fun logI(message: String, throwable: Throwable, vararg pairs: Pair<String, Any?>, pair: Pair<String, String>? = null)
}
