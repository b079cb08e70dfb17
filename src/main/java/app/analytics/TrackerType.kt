/*
 * Lists the tracker kinds that a TrackerFactory can report as its type.
 */
package app.analytics

enum class TrackerType { APPSFLYER, BUGFENDER, FACEBOOK, FIREBASE, INTERCOM, MIXPANEL, SENTRY, ONESIGNAL }
