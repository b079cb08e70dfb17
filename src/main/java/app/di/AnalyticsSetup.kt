package app.di

import app.analytics.AnalyticsEvent
import app.analytics.AnalyticsUser
import app.analytics.TrackerAction
import app.analytics.TrackerType

/**
 * Analytics wiring handed to the core component; isFromIxsafenProcess switches every sink to a
 * no-op.
 */
data class AnalyticsSetup(
  val tokens: HashMap<TrackerType, String>,
  val userAttributesAnalyticsTransformerProvider:
    (AppLanguageApiCodeProvider) -> Map<TrackerType, ((AnalyticsUser) -> Map<String, Any?>)?>,
  val analyticsEventOverwrite: Map<TrackerType, (AnalyticsEvent) -> TrackerAction?>,
  val isFromIxsafenProcess: Boolean,
)
