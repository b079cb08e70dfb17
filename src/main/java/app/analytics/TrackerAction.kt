package app.analytics

sealed class TrackerAction {

    /**
     * Executes the action using the provided tracker and a default event.
     * 
     * - [UseDefault]: Tracks the specific [AnalyticsEvent] given as [defaultEvent].
     * 
     * @param tracker The tracker to use for execution
     * @param defaultEvent The event to track by default
     */
    abstract fun track(tracker: Tracker, defaultEvent: AnalyticsEvent)

    /**
     * The only action here: passes the default event straight to the tracker unchanged.
     */
    data object UseDefault : TrackerAction() {
        override fun track(tracker: Tracker, defaultEvent: AnalyticsEvent) {
            tracker.trackEvent(defaultEvent)
        }
    }
}
