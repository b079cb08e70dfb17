/*
 * A Tracker that discards everything: every setter and trackEvent return Unit without effect, and
 * handleRemoteMessage always returns false, reporting each remote message as unhandled.
 */
package app.analytics

import com.google.firebase.messaging.RemoteMessage

internal object NoOpTracker : Tracker {

    /** The no-op tracker does not handle any remote messages. */
    override fun handleRemoteMessage(remoteMessage: RemoteMessage) = false

    override fun setUserIdSource(userIdSource: UserIdSource) = Unit
    override fun setDeviceToken(deviceToken: String) = Unit
    override fun setFlavorAndBuildType(flavorName: String, buildType: String) = Unit
    override fun setIdentifier(id: String) = Unit
    override fun trackEvent(event: AnalyticsEvent) = Unit
    override fun setUserId(userId: String) = Unit
    override fun setUserAttributes(attributes: Map<String, Any>) = Unit
}
