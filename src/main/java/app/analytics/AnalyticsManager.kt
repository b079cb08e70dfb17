/*
 * Sends each analytics call to a set of trackers that are built once at construction, one for each
 * type in the tracker registry, each with its token from the tokens map. Construction throws
 * unless the user transformer map has a key for exactly the registered tracker types. Each tracker
 * type's overwrite function picks a TrackerAction for an event, and its transformer maps user
 * attributes. Other calls are logged and passed unchanged to every tracker.
 */
package app.analytics

import android.app.Application
import com.google.firebase.messaging.RemoteMessage
import app.extensions.filterNonNullValues

class AnalyticsManager(
  app: Application,
  tokens: HashMap<TrackerType, String>,
  private val userAttributesAnalyticsUserTransformer: Map<TrackerType, ((AnalyticsUser) -> Map<String, Any?>)?>,
  private val analyticsEventOverwrite: Map<TrackerType, (AnalyticsEvent) -> TrackerAction?>,
  private val registry: TrackerRegistry
) : AnalyticsSink {

  /**
   * associate keys by tracker type, so if two registered entries share a type, only the later
   * one's tracker is kept. A type with no token entry still gets a tracker, created with an empty
   * token.
   */
  private val trackers = registry.getTrackerTypes().associate {
    val token = tokens[it.type] ?: ""
    it.type to it.createTracker(app, token)
  }

  /**
   * A live view of the map's values, for calls that go to every tracker and do not need the type.
   */
  private val trackerList = trackers.values;

  /**
   * Runs after the trackers property above, so all trackers are already created when validation
   * throws.
   */
  init {
    validateTransformers()
    logging.AppLogger.info(logging.Logger.tagged("Analytics"),  "initialized with trackers ${trackerList.map { it::class.java }}")
  }

  /**
   * Passes TrackerRegistry itself as the registry, for callers that do not supply their own.
   */
  constructor(
    app: Application,
    tokens: HashMap<TrackerType, String>,
    transformer: Map<TrackerType, ((AnalyticsUser) -> Map<String, Any?>)?>,
    analyticsEventOverwrite: Map<TrackerType, (AnalyticsEvent) -> TrackerAction?>
  ) : this(app, tokens, transformer, analyticsEventOverwrite, TrackerRegistry)

  companion object {}

  /**
   * User property events log a fixed placeholder instead of their contents. The when has no else
   * branch, so any new AnalyticsEvent subtype needs a branch here.
   */
  private fun AnalyticsEvent.shortenDescription(): String {
    val contentString = when (this) {
      is AnalyticsEvent.StandardEvent -> this.parameters.toString()
      is AnalyticsEvent.ParameterizedEvent -> this.parameters.toString()
      is AnalyticsEvent.UserPropertyEvent -> "anonymized user property"
    }
    return "${eventName} (${contentString})"
  }

  // Every registered tracker type needs exactly one user transformer.
  private fun validateTransformers() {
    // Example: with registered types {A, B} and transformers for {A}, missing is {B} and
    // construction throws. Missing types are checked first, so when types are both missing and
    // redundant, only the missing ones are reported. Only key presence counts, so a null
    // transformer passes validation.
    val existingTrackerTypes = registry.getTrackerTypes().map { it.type }.toSet()
    val registeredUserTransformers = userAttributesAnalyticsUserTransformer.keys
    if (existingTrackerTypes != registeredUserTransformers) {
      val missingTrackerTypes = existingTrackerTypes - registeredUserTransformers
      if (missingTrackerTypes.isNotEmpty()) {
        logging.AppLogger.warn(logging.Logger.tagged("Analytics"),  "init error: missing user transformers ${missingTrackerTypes}")
        throw IllegalArgumentException("Missing transformers for $missingTrackerTypes")
      }
      val redundantTransformers = registeredUserTransformers - existingTrackerTypes
      if (redundantTransformers.isNotEmpty()) {
        logging.AppLogger.warn(logging.Logger.tagged("Analytics"),  "init error: Redundant user transformers ${redundantTransformers}")
        throw IllegalArgumentException("Redundant user transformers were found $redundantTransformers")
      }
    }
  }

  override fun onMessageReceived(remoteMessage: RemoteMessage): Boolean {
    logging.AppLogger.info(logging.Logger.tagged("Analytics"),  "Firebase message received")
    // any stops at the first tracker that returns true, so trackers after it never see the
    // message.
    return trackerList.any { it.handleRemoteMessage(remoteMessage) }
  }

  override fun setUserId(userIdSource: UserIdSource) {
    logging.AppLogger.info(logging.Logger.tagged("Analytics"),  "Setting user ID to ${userIdSource.userId}")
    trackerList.forEach { it.setUserIdSource(userIdSource) }
  }

  override fun setDeviceToken(deviceToken: String) {
    logging.AppLogger.info(logging.Logger.tagged("Analytics"),  "Analytics: setting firebase device token to " + deviceToken)
    trackerList.forEach { it.setDeviceToken(deviceToken) }
  }

  override fun trackAppLaunch(flavorName: String, buildType: String) {
    logging.AppLogger.info(logging.Logger.tagged("Analytics"),  "Tracking app launch")
    trackerList.forEach { it.setFlavorAndBuildType(flavorName, buildType) }
  }

  override fun setPlayStoreId(id: String) {
    logging.AppLogger.info(logging.Logger.tagged("Analytics"),  "Setting Play Store ID to $id")
    trackerList.forEach { it.setIdentifier(id) }
  }

  override fun trackEvent(event: AnalyticsEvent) {
    logging.AppLogger.info(logging.Logger.tagged("Analytics"),  "tracking event ${event.shortenDescription()}")
    // Trackers without an overwrite for this event fall back to the default action.
    trackers.forEach { (type, tracker) ->
      val action = analyticsEventOverwrite[type]?.invoke(event) ?: TrackerAction.UseDefault
      // An overwrite that returns null also falls back to UseDefault.
      action.track(tracker, event)
    }
  }

  override fun registerUser(userId: String) {
    logging.AppLogger.info(logging.Logger.tagged("Analytics"),  "Did register with user id $userId")
    trackerList.forEach { it.setUserId(userId) }
  }


  override fun trackNamedEvent(name: String, data: Map<String, String>) {
    // Goes through trackEvent, so per-tracker overwrites and logging apply to named events too.
    trackEvent(AnalyticsEvent.StandardEvent(name, data))
  }

  override fun setUserAttributes(analyticsUser: AnalyticsUser) {
    logging.AppLogger.info(logging.Logger.tagged("Analytics"),  "Setting user attributes")
    trackers.forEach { (type, tracker) ->
      userAttributesAnalyticsUserTransformer[type]?.let {
        tracker.setUserAttributes(it(analyticsUser).filterNonNullValues())
      }
    }
  }

  override fun trackPairEvent(name: String, vararg data: Pair<String, String>) {
    // toMap keeps the last value when the same key appears more than once.
    trackEvent(AnalyticsEvent.StandardEvent(name, data.toMap()))
  }

}
