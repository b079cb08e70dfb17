/*
 * Sets up the brand flavour on top of FlavorConfig's defaults. It turns on the bike lock and
 * supplies check-out accuracy limits, map styles, a menu handler for the benefit card screen,
 * report-problem tags and per-tracker user-tag builders. FlavorConfigProvider returns this object
 * as the app's config, so callers of the provider read these overrides.
 */
package app.service.di

import android.view.MenuItem
import app.analytics.AnalyticsUser
import app.analytics.TrackerType
import app.di.AppLanguageApiCodeProvider
import app.di.StringResources
import app.di.ViewIds
import com.quavedor.belsanix.details.BenefitCardDetailsActivity
import com.quavedor.data.configuration.model.BenefitCardType
import androidx.appcompat.app.AppCompatActivity

object BrandFlavorConfig : FlavorConfig() {
    override val setup = CheckOutLocationAccuracySetup()
    override val isBikeLockEnabled get() = true
    override val mapboxSetup = MapboxSetup(
        lightStyleUrl = "",
        darkStyleUrl = "",
    )
    override val menuHandler: MenuItemHandler? =
        object : MenuItemHandler {
            override fun handleMenuItem(activity: AppCompatActivity, item: MenuItem): Boolean {
                // Only the item with id peb_activity_uabo is consumed: it opens the benefit card
                // details for UABO_GA and returns true, and any other item returns false.
                return if (item.itemId == ViewIds.peb_activity_uabo) {
                    BenefitCardDetailsActivity.start(activity, BenefitCardType.UABO_GA)
                    true
                } else {
                    false
                }
            }
        }

    /**
     * lazy waits to build the tag map until value is first read, as getSwitchTags does, and then
     * reuses the same map.
     */
    override val tagIds: Lazy<Map<String, Int>> = lazy(ReportProblemTagsProvider)

    object ReportProblemTagsProvider : Function0<Map<String, Int>> {
        override fun invoke() = mapOf(
            "unfall_schaden_sturz" to StringResources.report_problem_tag__unfall_schaden_sturz,
            "software" to StringResources.report_problem_tag__software,
            "fahrzeug" to StringResources.report_problem_tag__fahrzeug,
            "spiegel_defekt" to StringResources.report_problem_tag__spiegel_defekt,
            "helm_fehlt" to StringResources.report_problem_tag__helm_fehlt
        )
    }

    class OneSignalUserTagsProvider (
        private val apiCodeProvider: AppLanguageApiCodeProvider,
    ) : Function1<AnalyticsUser, Map<String, Any>> {
        /**
         * Email is always put and phone only when non-null. Language is read from the provider on
         * each call, so a user without a phone gets two entries.
         */
        override fun invoke(user: AnalyticsUser) =
            buildMap {
                put("email", user.email)
                user.phone?.let { put("phone", it) }
                put("language", apiCodeProvider.locale)
            }
    }

    /**
     * getMergedProviders adds these to the base defaults. Firebase gets a null value, while
     * OneSignal gets a tag builder bound to the given provider.
     */
    override fun buildProviders(apiCodeProvider: AppLanguageApiCodeProvider) =
        mapOf(TrackerType.FIREBASE to null,
            TrackerType.ONESIGNAL to OneSignalUserTagsProvider(apiCodeProvider),)

    /**
     * Returns ch-motorcycle when id is 3 and ch-moped for any other id, so id 7 gives ch-moped.
     */
    fun mapVehicleType(abbreviation: String?, id: Int, systemId: String): String {
        val typeMm = if (id == 3) "ch-motorcycle" else "ch-moped"
        return typeMm
    }


}
