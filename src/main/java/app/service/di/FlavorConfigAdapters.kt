/*
 * Wraps a FlavorConfig as a ZoneFeatureConfig whose getters read the config on each access, so
 * they reflect any overridden values. isEnabled alone comes from FeatureFlags rather than the
 * flavour.
 */
package app.service.di

import app.zones.HubFeatureSetup
import app.zones.IncentiveZoneSetup
import app.zones.OffersSummarySetup
import app.zones.ZoneFeatureConfig
import flags.FeatureFlags
import org.threeten.bp.Duration

fun FlavorConfig.toConfigAdapter(): ZoneFeatureConfig = object :
    ZoneFeatureConfig {
    override val isEnabled: Boolean get() = FeatureFlags.isEnabled()
    override val hubFeatureSetup: HubFeatureSetup get() = locationConfig
    override val incentiveZoneSetup: IncentiveZoneSetup get() = rideConfig
    override val offersSummarySetup: OffersSummarySetup get() = navigationConfig
    override val duration: Duration get() = freshnessWindow
    override val label: String get() = mapboxSetup.emptyUrl
}
