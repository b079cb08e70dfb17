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

    fun warning(message: String, throwable: Throwable?, vararg extras: Pair<String, Any?>, tag: Pair<String, String>? = null)

    fun error(message: String, throwable: Throwable, vararg extras: Pair<String, Any?>, tag: Pair<String, String>? = null)

    /**
     * Takes the DSN, environment and release that the tracker is set up with.
     */
    fun initialize(app: Application,
             buildType: String,
             releaseName: String,
             token: String)

    fun info(message: String, throwable: Throwable?, vararg extras: Pair<String, Any?>, tag: Pair<String, String>? = null)
}
