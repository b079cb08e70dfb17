/*
 * Satisfies the NotificationTracker contract with empty bodies, so callers can report events while
 * nothing is stored.
 */
package app.notification.tracking

import tracking.NotificationTracker

/**
 * Tracker that ignores all notification events.
 */
class NotificationEventTracker : NotificationTracker {

    override fun trackReceivedEvent(notificationId: String, campaign: String) {
    }

    override fun trackOpenedEvent(notificationId: String, campaign: String) {
    }

    override fun trackInfluenceOpenEvent() {
    }

}
