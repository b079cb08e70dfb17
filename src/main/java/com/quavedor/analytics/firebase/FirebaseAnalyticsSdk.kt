/*
 * Tracker that sends analytics events and user data to Firebase Analytics, mapping each event
 * subtype to a Firebase event with a Bundle of parameters. Instances are built only through the
 * companion factory, which the Firebase InitProvider registers at startup. User ID source,
 * attribute and event calls go to the FirebaseAnalytics instance. Remote messages, the device
 * token, flavor, identifier and setUserId are forwarded to NoOpTracker.
 */
package com.quavedor.analytics.firebase

import android.app.Application
import android.os.Bundle
import androidx.core.os.bundleOf
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.messaging.RemoteMessage
import app.extensions.toBundle
import app.analytics.AnalyticsEvent
import app.analytics.AnalyticsEvent.ParameterizedEvent.AuthEvent
import app.analytics.AnalyticsEvent.ParameterizedEvent.SpendingEvent
import app.analytics.AnalyticsEvent.ParameterizedEvent.UiEvent
import app.analytics.AnalyticsEvent.StandardEvent
import app.analytics.AnalyticsEvent.UserPropertyEvent
import app.analytics.BreakdownItem
import app.analytics.NoOpTracker
import app.analytics.Tracker
import app.analytics.TrackerFactory
import app.analytics.TrackerType
import app.analytics.UserIdSource

class FirebaseAnalyticsSdk private constructor(
  application: Application,
) : Tracker {

  companion object FirebaseSdkFactory : TrackerFactory {
    override val type: TrackerType = TrackerType.FIREBASE

    /**
     * The token argument is ignored, because Firebase needs only the Application.
     */
    override fun createTracker(app: Application, token: String): FirebaseAnalyticsSdk {
      return FirebaseAnalyticsSdk(app)
    }
  }

  /**
   * Calls forwarded here are handled by NoOpTracker, not by Firebase.
   */
  private val delegate = NoOpTracker
  private val analytics = FirebaseAnalytics.getInstance(application)

  override fun handleRemoteMessage(remoteMessage: RemoteMessage): Boolean {
    return delegate.handleRemoteMessage(remoteMessage)
  }

  override fun setUserIdSource(userIdSource: UserIdSource) {
    analytics.setUserId(userIdSource.userId)
  }

  override fun setDeviceToken(deviceToken: String) {
    delegate.setDeviceToken(deviceToken)
  }

  override fun setFlavorAndBuildType(flavorName: String, buildType: String) {
    delegate.setFlavorAndBuildType(flavorName, buildType)
  }

  override fun setIdentifier(id: String) {
    delegate.setIdentifier(id)
  }

  override fun trackEvent(event: AnalyticsEvent) {
    // Dispatches on the event's subtype, and trackScreen splits the UiEvent subtypes again.
    when (event) {
      is StandardEvent -> {
        val params = event.parameters.toBundle()
        analytics.logEvent(event.eventName, params)
      }

      is UserPropertyEvent -> {
        // The event's name is used as the Firebase user property name.
        analytics.setUserProperty(event.eventName, event.propertyValue)
      }

      is SpendingEvent.SpendingBegin -> trackBeginCheckout(event)
      is SpendingEvent.SpendingDone -> trackPurchase(event)
      is AuthEvent.LoginEvent -> trackLogin(event)
      is AuthEvent.SignUpEvent -> trackSignUp(event)
      is UiEvent -> trackScreen(event)
    }
  }

  override fun setUserId(userId: String) {
    delegate.setUserId(userId)
  }

  override fun setUserAttributes(attributes: Map<String, Any>) {
    for ((key, value) in attributes) {
      // Each value is stored as its toString, so 42 becomes "42", and keys are used as-is as
      // property names.
      analytics.setUserProperty(key, value.toString())
    }
  }

  private fun trackScreen(event: UiEvent) {
    when (event) {
      is UiEvent.ClickEvent -> {
        analytics.logEvent(event.eventName, event.parameters.toBundle())
      }

      is UiEvent.ScreenViewEvent -> {
        // screen_view, screen_name and the other literal names below are Firebase's predefined
        // event and parameter names.
        val params = bundleOf("screen_name" to event.screenName)
        analytics.logEvent("screen_view", params)
      }
    }
  }

  private fun trackLogin(event: AuthEvent.LoginEvent) {
    val params = bundleOf("method" to event.method)
    analytics.logEvent("login", params)
  }

  private fun trackSignUp(event: AuthEvent.SignUpEvent) {
    val params = bundleOf("method" to event.method, "user_id" to event.userId)
    analytics.logEvent("sign_up", params)
  }

  private fun trackBeginCheckout(event: SpendingEvent.SpendingBegin) {
    // Amounts are sent as Double, so an amount of 12.50 is logged as value 12.5 alongside its
    // currency.
    val params = bundleOf(
      "currency" to event.value.currency,
      "value" to event.value.amount.toDouble(),
      "items" to event.breakdownItems.toBundles()
    )
    analytics.logEvent("begin_checkout", params)
  }

  /**
   * Takes the same parameters as begin_checkout, plus transaction_id.
   */
  private fun trackPurchase(event: SpendingEvent.SpendingDone) {
    val params = bundleOf(
      "currency" to event.value.currency,
      "value" to event.value.amount.toDouble(),
      "transaction_id" to event.transactionId,
      "items" to event.breakdownItems.toBundles()
    )
    analytics.logEvent("purchase", params)
  }

  /**
   * Shapes one breakdown item as a Firebase item Bundle, with the price as a Double.
   */
  private fun BreakdownItem.toBundle(): Bundle {
    return bundleOf(
      "item_id" to id,
      "item_name" to name,
      "item_category" to category,
      "price" to price.amount.toDouble()
    )
  }

  private fun List<BreakdownItem>.toBundles(): Array<Bundle> {
    // Keeps the list order, and an empty list gives an empty array.
    return this.map { it.toBundle() }.toTypedArray()
  }

}
