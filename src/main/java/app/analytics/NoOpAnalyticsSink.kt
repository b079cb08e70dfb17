/*
 * Implements every AnalyticsSink call as a no-op, so it can stand in where analytics should send
 * nothing.
 */
package app.analytics

import com.google.firebase.messaging.RemoteMessage

class NoOpAnalyticsSink : AnalyticsSink {
  override fun onMessageReceived(remoteMessage: RemoteMessage): Boolean {
    // Returns false, so callers treat every push message as unhandled and process it themselves.
    return false
  }

  override fun setUserId(userIdSource: UserIdSource) {
  }

  override fun setPlayStoreId(id: String) {
  }

  override fun setDeviceToken(deviceToken: String) {
  }

  override fun trackAppLaunch(flavorName: String, buildType: String) {
  }

  /**
   * Events are dropped here, including those from trackNamedEvent and trackPairEvent, which do
   * nothing either.
   */
  override fun trackEvent(event: AnalyticsEvent) {
  }

  override fun registerUser(userId: String) {
  }

  override fun trackNamedEvent(name: String, data: Map<String, String>) {
  }

  override fun trackPairEvent(name: String, vararg data: Pair<String, String>) {
  }

  override fun setUserAttributes(analyticsUser: AnalyticsUser) {
  }
}
