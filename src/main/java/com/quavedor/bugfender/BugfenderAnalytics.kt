/*
 * Tracker that reports only to Bugfender. Creating it through the companion factory initialises
 * the SDK, turns on UI event logging and plants a Timber log tree. The user-id source and the
 * flavor and build type are recorded as device strings, and every other tracker call is forwarded
 * to a no-op tracker.
 */
package com.quavedor.bugfender

import android.app.Application
import app.analytics.AnalyticsEvent
import app.analytics.NoOpTracker
import app.analytics.Tracker
import app.analytics.TrackerFactory
import app.analytics.TrackerType
import app.analytics.UserIdSource
import com.bugfender.sdk.Bugfender
import com.google.firebase.messaging.RemoteMessage
import logging.createLogTree
import timber.log.Timber

class BugfenderAnalytics private constructor(application: Application, apiKey: String) :
    Tracker {
    /**
     * Receives the tracker calls that this class does not handle itself.
     */
    private val delegate: NoOpTracker = NoOpTracker

    companion object : TrackerFactory {
        val providerId = TrackerType.BUGFENDER

        override val type: TrackerType
            get() = providerId

        /**
         * The token passed in is used as the Bugfender API key.
         */
        override fun createTracker(app: Application, token: String): BugfenderAnalytics {
            return BugfenderAnalytics(app, token)
        }
    }

    init {
        Bugfender.init(
            application.applicationContext, apiKey,
            false
        )
        Bugfender.enableUIEventLogging(application)
        Timber.plant(createLogTree())
    }

    override fun setIdentifier(id: String) = delegate.setIdentifier(id)
    override fun setUserIdSource(userIdSource: UserIdSource) {
        // Recorded as the user_id device string on the Bugfender device.
        Bugfender.setDeviceString("user_id", userIdSource.userId)
    }

    override fun setUserId(userId: String) = delegate.setUserId(userId)
    override fun setUserAttributes(attributes: Map<String, Any>) =
        delegate.setUserAttributes(attributes)

    override fun setFlavorAndBuildType(flavorName: String, buildType: String) {
        // Release builds report only the flavor; others append the build type, so flavor demo with
        // build debug gives demo-debug.
        val appName = if (buildType == "release") flavorName else "$flavorName-$buildType"
        Bugfender.setDeviceString("app", appName)
    }

    override fun setDeviceToken(deviceToken: String) = delegate.setDeviceToken(deviceToken)

    override fun trackEvent(event: AnalyticsEvent) = delegate.trackEvent(event)
    override fun handleRemoteMessage(remoteMessage: RemoteMessage) = delegate.handleRemoteMessage(remoteMessage)
}
