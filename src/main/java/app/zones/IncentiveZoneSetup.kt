package app.zones

/**
 * Only the nearby threshold lives here; it is kept apart from the hub threshold so each can change
 * on its own.
 */
data class IncentiveZoneSetup(
    /**
     * The nearby threshold value for incentive zones.
     */
    val nearbyThreshold: Double = 250.0
)
