/*
 * Tracker that forwards user identity, attributes and analytics events to the OneSignal SDK, which
 * it starts in its init block using the factory's token as the app ID. Events become session
 * outcomes plus in-app message triggers keyed by event name, and user property events become tags.
 * Remote messages, the device token, flavor, identifier and setUserId are forwarded to
 * NoOpTracker.
 */
package com.quavedor.analytics.onesignal

import android.app.Application
import com.google.firebase.messaging.RemoteMessage
import com.onesignal.OneSignal
import org.json.JSONObject
import app.analytics.AnalyticsEvent
import app.analytics.AnalyticsEvent.ParameterizedEvent
import app.analytics.AnalyticsEvent.ParameterizedEvent.AuthEvent.LoginEvent
import app.analytics.AnalyticsEvent.ParameterizedEvent.AuthEvent.SignUpEvent
import app.analytics.AnalyticsEvent.ParameterizedEvent.SpendingEvent.SpendingBegin
import app.analytics.AnalyticsEvent.ParameterizedEvent.SpendingEvent.SpendingDone
import app.analytics.AnalyticsEvent.ParameterizedEvent.UiEvent.ClickEvent
import app.analytics.AnalyticsEvent.ParameterizedEvent.UiEvent.ScreenViewEvent
import app.analytics.AnalyticsEvent.StandardEvent
import app.analytics.AnalyticsEvent.UserPropertyEvent
import app.analytics.NoOpTracker
import app.analytics.Tracker
import app.analytics.TrackerFactory
import app.analytics.TrackerType
import app.analytics.UserIdSource

class OneSignalAnalyticsSdk private constructor(
  application: Application,
  appId: String,
) : Tracker {

  companion object OneSignalSdkFactory : TrackerFactory {
    override val type: TrackerType = TrackerType.ONESIGNAL

    override fun createTracker(app: Application, token: String): OneSignalAnalyticsSdk {
      return OneSignalAnalyticsSdk(app, token)
    }
  }

  private val oneSignal: OneSignal

  private val delegate = NoOpTracker

  /**
   * initWithContext runs during construction, so the SDK is initialized before any other member
   * can call into it.
   */
  init {
    OneSignal.initWithContext(application, appId)
    oneSignal = OneSignal
  }

  override fun handleRemoteMessage(remoteMessage: RemoteMessage): Boolean {
    return delegate.handleRemoteMessage(remoteMessage)
  }

  override fun setUserIdSource(userIdSource: UserIdSource) {
    // A non-null user ID logs that user in. A null ID logs out only for a Change: a Change with no
    // ID logs the current user out, while an Init with no ID leaves OneSignal untouched.
    val userId = userIdSource.userId

    if (userId != null) {
      OneSignal.login(userId)
    } else {
      when (userIdSource) {
        is UserIdSource.Change -> OneSignal.logout()
        is UserIdSource.Init -> {}
      }
    }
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
    // Every branch adds a trigger named after the event, whose value is the parameters as a JSON
    // string; for parameters mapOf("id" to 7) the value is "{"id":7}".
    when (event) {
      is StandardEvent -> {
        OneSignal.Session.addOutcome(event.eventName)
        OneSignal.InAppMessages.addTrigger(event.eventName, JSONObject(event.parameters).toString())
      }

      is ParameterizedEvent -> {
        when (event) {
          is ClickEvent -> {
            // Click and screen-view outcomes embed the parameters in the outcome name, e.g. an
            // event named "tap" with id 7 gives "tap: {"id":7}", so each distinct parameter set is
            // a separate outcome.
            OneSignal.Session.addOutcome("${event.eventName}: ${JSONObject(event.parameters)}")
            OneSignal.InAppMessages
              .addTrigger(event.eventName, JSONObject(event.parameters).toString())
          }

          is ScreenViewEvent -> {
            OneSignal.Session.addOutcome("${event.eventName}: ${JSONObject(event.parameters)}")
            OneSignal.InAppMessages
              .addTrigger(event.eventName, JSONObject(event.parameters).toString())
          }

          is LoginEvent -> {
            OneSignal.Session.addOutcome(event.eventName)
            OneSignal.InAppMessages.addTrigger(event.eventName, JSONObject(event.parameters).toString())
          }

          is SignUpEvent -> {
            OneSignal.Session.addOutcome(event.eventName)
            OneSignal.InAppMessages.addTrigger(event.eventName, JSONObject(event.parameters).toString())
          }

          is SpendingBegin -> {
            // Spending outcomes carry the amount as a Float value, the type addOutcomeWithValue
            // takes.
            OneSignal.Session
              .addOutcomeWithValue(event.eventName, event.value.amount.toFloat())
            OneSignal.InAppMessages
              .addTrigger(event.eventName, JSONObject(event.parameters).toString())
          }

          is SpendingDone -> {
            OneSignal.Session
              .addOutcomeWithValue(event.eventName, event.value.amount.toFloat())
            OneSignal.InAppMessages
              .addTrigger(event.eventName, JSONObject(event.parameters).toString())
          }
        }
      }

      is UserPropertyEvent -> {
        // Uses propertyName as the tag key and propertyValue as its value.
        OneSignal.User.addTag(event.propertyName, event.propertyValue)
      }
    }
  }

  override fun setUserId(userId: String) {
    delegate.setUserId(userId)
  }

  /**
   * Only the email, phone and language keys are read, and only String values, so other keys, or a
   * phone given as a Long, are ignored.
   */
  override fun setUserAttributes(attributes: Map<String, Any>) {
    val email = attributes["email"] as? String

    if (email != null) {
      OneSignal.User.addEmail(email)
    }

    val phone = attributes["phone"] as? String

    if (phone != null) {
      OneSignal.User.addSms(phone)
    }

    val language = attributes["language"] as? String

    if (language != null) {
      OneSignal.User.setLanguage(language)
    }
  }

}
