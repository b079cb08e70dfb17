/*
 * Closed set of tracking states, with Disabled as its only member.
 */
package app.di

sealed class TrackingState {
  data object Disabled : TrackingState()
}
