package app.zones

import org.threeten.bp.Duration

/**
 * Settings that shape the zone feature; the hub and incentive-zone setups default their thresholds
 * to 250.0.
 */
interface ZoneFeatureConfig {
    val isEnabled: Boolean

    val hubFeatureSetup: HubFeatureSetup

    val offersSummarySetup: OffersSummarySetup

    val duration: Duration

    val label: String

    /**
     * The nearby threshold setup for incentive zones.
     */
    val incentiveZoneSetup: IncentiveZoneSetup
}
