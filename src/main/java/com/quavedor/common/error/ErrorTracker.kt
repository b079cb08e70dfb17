/*
 * Declares error reporting at the warning, error and info levels, each taking optional extras and
 * one tag pair, plus a setup call taking environment, release and dsn.
 */
package com.quavedor.common.error

import android.app.Application
import app.ui.SentryErrorTracker

interface ErrorTracker {
    companion object LoggerHolder {
        /**
         * Every caller gets the same SentryErrorTracker object.
         */
        fun getLogger(): ErrorTracker = SentryErrorTracker
    }

    fun warning(message: String, throwable: Throwable?, extras: Array<out Pair<String, Any?>> = emptyArray(), tag: Pair<String, String>? = null)

    /**
     * error requires a throwable, while warning and info accept null.
     */
    fun error(message: String, throwable: Throwable, extras: Array<out Pair<String, Any?>> = emptyArray(), tag: Pair<String, String>? = null)

    fun initialize(application: Application,
             environment: String,
             release: String,
             dsn: String)

    fun info(message: String, throwable: Throwable?, extras: Array<out Pair<String, Any?>> = emptyArray(), tag: Pair<String, String>? = null)
}
