/*
 * Defines the base flavour configuration that a brand subclass extends. Feature flags default to
 * false through private backing getters, most other settings are open with defaults, and a
 * subclass must supply map setup, tag ids and tracker providers. getMergedProviders combines fixed
 * Sentry and Bugfender entries with the subclass's providers. The QR resolvers each pair a link
 * builder with a regex extractor, one for vehicles and one for hubs. The companion object reads
 * flags through FlavorConfigProvider for code without an injected config.
 */
package app.service.di

import app.analytics.AnalyticsEvent
import app.analytics.AnalyticsUser
import app.analytics.TrackerAction
import app.analytics.TrackerType
import app.di.AppLanguageApiCodeProvider
import app.zones.HubFeatureSetup
import app.zones.IncentiveZoneSetup
import app.zones.OffersSummarySetup
import checkout.qr.QrLinkResolver
import duration.format.AbbreviatedDurationFormatter
import duration.format.DurationFormatter
import duration.format.PositionalOptionalHoursAndMinutesAndSeconds
import hub.HubQrLinkResolver
import java.util.concurrent.TimeUnit
import org.threeten.bp.Duration

abstract class FlavorConfig {


    /**
     * Each private flag is false and the open is* getters below read them. A subclass turns a
     * feature on by overriding the open getter, as BrandFlavorConfig does for the bike lock.
     */
    private val trackingEnabled get() = false
    private val crashReportingEnabled get() = false
    private val analyticsEnabled get() = false
    private val pushEnabled get() = false
    private val mapsEnabled get() = false
    private val chatEnabled get() = false
    private val reviewsEnabled get() = false
    private val reportsEnabled get() = false
    private val navigationEnabled get() = false
    private val loginRequired get() = false
    private val qrScanEnabled get() = false
    private val bikeLockEnabled get() = false
    private val helpEnabled get() = false

    open val tagProviders: Map<TrackerType, (AnalyticsEvent) -> TrackerAction> = emptyMap()
    /**
     * Becomes the duration of the ZoneFeatureConfig adapter, which is seven days unless a subclass
     * overrides it.
     */
    open val freshnessWindow: Duration = Duration.ofDays(7)

    /**
     * Null unless a subclass supplies limits; BrandFlavorConfig supplies
     * CheckOutLocationAccuracySetup with its defaults.
     */
    open val setup: CheckOutLocationAccuracySetup? = null
    open val accuracyRange: ClosedFloatingPointRange<Float>? = null

    open val purchaseMode: PurchaseMode = PurchaseMode.SubscriptionIfAvailable

    open val minVersion: Int? = null
    open val locationConfig = HubFeatureSetup()
    open val rideConfig = IncentiveZoneSetup()
    open val menuHandler: MenuItemHandler? = null
    open val isTrackingEnabled get() = trackingEnabled
    open val isCrashReportingEnabled get() = crashReportingEnabled
    open val isAnalyticsEnabled get() = analyticsEnabled
    open val isPushEnabled get() = pushEnabled
    open val isMapsEnabled get() = mapsEnabled
    open val isChatEnabled get() = chatEnabled
    open val isReviewsEnabled get() = reviewsEnabled
    open val isReportsEnabled get() = reportsEnabled
    open val isNavigationEnabled get() = navigationEnabled
    open val navigationConfig = OffersSummarySetup()
    open val isLoginRequired get() = loginRequired
    open val isHelpEnabled get() = helpEnabled
    /** Whether hub lists show the licence plate in place of the vehicle id (off, like the flavour's other flags). */
    open val isLicensePlateEnabled get() = false
    open fun hidePoweredByPanel() = false

    open val optionalFeature: OptionalFeature? = null
    open val optionalFeatureAlt: OptionalFeature? = null
    open val isQrScanEnabled get() = qrScanEnabled
    open val isBikeLockEnabled get() = bikeLockEnabled
    open val qrLinkResolver: QrLinkResolver =
        QrLinkResolver(
            urlTemplate = VehicleQrUrlBuilder,
            idExtractorPattern = VehicleQrIdExtractor,
        )

    abstract val mapboxSetup: MapboxSetup

    open val hubQrLinkResolver: HubQrLinkResolver = HubQrLinkResolver(HubQrUrlBuilder, HubQrIdExtractor)

    private val timeUnitsConfig = AbbreviatedDurationFormatter(
        arrayOf(
            TimeUnit.HOURS,
            TimeUnit.MINUTES,
            TimeUnit.SECONDS,
        ),
        keepZeros = true,
    )
    open val defaultTimer: DurationFormatter = PositionalOptionalHoursAndMinutesAndSeconds
    open val primaryTimer: DurationFormatter = timeUnitsConfig
    open val secondaryTimer: DurationFormatter = primaryTimer



    abstract val tagIds: Lazy<Map<String, Int>>

    private fun buildDefaultProviders(): Map<TrackerType, ((AnalyticsUser) -> Map<String, Any>)?> =
        mapOf(
            TrackerType.SENTRY to null,
            TrackerType.BUGFENDER to null,
        )

    /**
     * Adds the subclass map to the defaults. Kotlin's map plus keeps the right-hand value on a key
     * clash, so a subclass entry for SENTRY or BUGFENDER replaces its null default. For the brand
     * the result holds four trackers: SENTRY, BUGFENDER and FIREBASE with null values, and
     * ONESIGNAL with its tag builder.
     */
    fun getMergedProviders(apiCodeProvider: AppLanguageApiCodeProvider): Map<TrackerType, ((AnalyticsUser) -> Map<String, Any>)?> {
        val defaults = buildDefaultProviders()
        val custom = buildProviders(apiCodeProvider)

        return defaults + custom
    }
    abstract fun buildProviders(apiCodeProvider: AppLanguageApiCodeProvider): Map<TrackerType, ((AnalyticsUser) -> Map<String, Any>)?>

    /**
     * Builder and extractor round-trip: id B12 gives a link ending in qr/B12, and
     * VehicleQrIdExtractor returns B12 from it, as long as the id holds no slash.
     */
    object VehicleQrUrlBuilder : Function1<String, String> {
        override fun invoke(vehicleId: String): String = "https://rental.example/qr/$vehicleId"
    }

    object VehicleQrIdExtractor : Function1<String, String?> {
        override fun invoke(link: String): String? {
            // The anchors and [^/]+ require the id to be the last segment with no slash. A hub
            // link ending in qr/hub/H7 therefore yields null here, while HubQrIdExtractor returns
            // H7, and a trailing slash also gives null.
            val regex = """\A.*rental.example/qr/([^/]+)\z""".toRegex()
            return regex.find(link)?.groupValues?.get(1)
        }
    }

    object HubQrUrlBuilder : Function1<String, String> {
        override fun invoke(input: String): String = "https://rental.example/qr/hub/$input"
    }

    object HubQrIdExtractor : Function1<String, String?> {
        override fun invoke(link: String): String? {
            val regex = """\A.*rental.example/qr/hub/([^/]+)\z""".toRegex()
            return regex.find(link)?.groupValues?.get(1)
        }
    }

    /** The app's flavour flags, read where no FlavorConfig is injected. */
    companion object {
        /**
         * Each getter asks FlavorConfigProvider on every access, which returns BrandFlavorConfig,
         * so these values follow the brand's overrides.
         */
        val isReviewsEnabled get() = FlavorConfigProvider.getFlavorConfig().isReviewsEnabled
        val isTrackingEnabled get() = FlavorConfigProvider.getFlavorConfig().isTrackingEnabled
        val isCrashReportingEnabled get() = FlavorConfigProvider.getFlavorConfig().isCrashReportingEnabled
        val isNavigationEnabled get() = FlavorConfigProvider.getFlavorConfig().isNavigationEnabled
        fun isLicensePlateEnabled() = FlavorConfigProvider.getFlavorConfig().isLicensePlateEnabled
    }
}
