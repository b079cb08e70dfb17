/*
 * Implementations record each event; only trackInfluenceOpenEvent takes no notification id or
 * campaign.
 */
package tracking

/**
 * Receives the push-notification events (received, opened, influenced open) of a tracker.
 */
interface NotificationTracker {
    fun trackReceivedEvent(notificationId: String, campaign: String)

    fun trackOpenedEvent(notificationId: String, campaign: String)

    fun trackInfluenceOpenEvent()
}
