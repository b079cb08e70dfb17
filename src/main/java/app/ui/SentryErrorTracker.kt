/*
 * Reports messages to Sentry. initialize sets up the Android SDK with the given DSN, environment
 * and release. warning, info and error each send one event at their own level through
 * captureEvent, which attaches the message, the extras as a map and the optional tag. initialize
 * has to run before the reporting methods for the SDK to be configured.
 */
package app.ui

import android.app.Application
import com.quavedor.common.error.ErrorTracker
import io.sentry.Sentry
import io.sentry.SentryEvent
import io.sentry.SentryLevel
import io.sentry.android.core.SentryAndroid
import io.sentry.android.core.SentryAndroidOptions
import io.sentry.protocol.SentryId
import io.sentry.protocol.Message
import logging.Logger

object SentryErrorTracker : ErrorTracker {

    override fun initialize(app: Application, buildType: String, releaseName: String, token: String) {
        Logger.log("ErrorTracker:Sentry Initialized")
        // The options callback runs inside init, so every setting below is applied before the SDK
        // starts.
        SentryAndroid.init(app) { options ->
            configureSentry(token, buildType, releaseName, options)
        }
    }

    private fun configureSentry(
        token: String,
        buildType: String,
        releaseName: String,
        options: SentryAndroidOptions
    ) {
        options.dsn = token
        options.environment = buildType
        options.release = releaseName
        // User interaction tracing and profiling are both off, and a profile sample rate of 0.0
        // records no profiles.
        options.isEnableUserInteractionTracing = false
        options.profilesSampleRate = 0.0
    }

    override fun warning(
        message: String,
        throwable: Throwable?,
        extras: Array<out Pair<String, Any?>>,
        tag: Pair<String, String>?
    ) {
        // toMap keeps the last value when two extras share a key, so only one of the duplicates
        // reaches the event.
        captureEvent(SentryLevel.WARNING, message, throwable, tag, extras.toMap())
    }

    override fun info(
        message: String,
        throwable: Throwable?,
        extras: Array<out Pair<String, Any?>>,
        tag: Pair<String, String>?
    ) {
        captureEvent(SentryLevel.INFO, message, throwable, tag, extras.toMap())
    }

    override fun error(
        message: String,
        throwable: Throwable,
        extras: Array<out Pair<String, Any?>>,
        tag: Pair<String, String>?
    ) {
        captureEvent(SentryLevel.ERROR, message, throwable, tag, extras.toMap())
    }

    private fun captureEvent(
        level: SentryLevel,
        message: String,
        throwable: Throwable?,
        tag: Pair<String, String>?,
        extras: Map<String, Any?>
    ): SentryId = SentryEvent(throwable)
        .apply {
            // The event carries at most one tag, and it is set only when a tag pair was passed.
            setLevel(level)
            val sentryMessage = Message()
            sentryMessage.setMessage(message)
            setMessage(sentryMessage)
            setExtras(extras)
            tag?.let { setTag(it.first, it.second) }
        }
        .let { Sentry.captureEvent(it) }
}
