/*
 * Holds registered tracker factories in one shared list, in registration order, with duplicates
 * kept.
 */
package app.analytics

object TrackerRegistry {

    private val trackerTypes = mutableListOf<TrackerFactory>()

    fun getTrackerTypes(): List<TrackerFactory> = trackerTypes

    fun registerTrackerType(trackerType: TrackerFactory) {
        trackerTypes.add(trackerType)
    }
}
