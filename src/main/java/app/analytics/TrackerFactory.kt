/*
 * Builds a Tracker of its declared type from the application and an API key.
 */
package app.analytics

import android.app.Application

interface TrackerFactory {
    val type: TrackerType
    fun createTracker(application: Application, apiKey: String): Tracker
}
