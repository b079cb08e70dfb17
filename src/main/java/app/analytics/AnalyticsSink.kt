/*
 * Declares the analytics calls the app makes: push message handling, user identity, device token,
 * launch info, events and user attributes.
 */
package app.analytics

import com.google.firebase.messaging.RemoteMessage

interface AnalyticsSink {
  /**
   * The result reports whether the message was handled by analytics.
   */
  fun onMessageReceived(remoteMessage: RemoteMessage): Boolean
  fun setUserId(userIdSource: UserIdSource)
  fun setPlayStoreId(id: String)
  fun setDeviceToken(deviceToken: String)
  fun trackAppLaunch(flavorName: String, buildType: String)
  fun trackEvent(event: AnalyticsEvent)
  fun registerUser(userId: String)
  fun trackNamedEvent(name: String, data: Map<String, String>)
  fun trackPairEvent(name: String, vararg data: Pair<String, String>)
  fun setUserAttributes(analyticsUser: AnalyticsUser)
}
