package app.analytics

import com.google.firebase.messaging.RemoteMessage

interface Tracker {

    /**
     * Sets the tracker's user id from the given [UserIdSource].
     */
    fun setUserIdSource(userIdSource: UserIdSource)

    /**
     * Sets the identifier of this tracker's data source.
     */
    fun setIdentifier(id: String)

    /**
     * Sets the user id of this tracker
     */
    fun setUserId(userId: String)

    /**
     * Returns `true` if the [com.google.firebase.messaging.RemoteMessage] was handled by this tracker.
     */
    fun handleRemoteMessage(remoteMessage: RemoteMessage): Boolean

    /**
     * Implementations receive every AnalyticsEvent subtype, including user-property updates, and
     * choose how to map each.
     */
    fun trackEvent(event: AnalyticsEvent)

    /**
     * Values are untyped, so each tracker decides which value types it can accept.
     */
    fun setUserAttributes(attributes: Map<String, Any>)
    fun setDeviceToken(deviceToken: String)
    fun setFlavorAndBuildType(flavorName: String, buildType: String)
}
