/*
 * Turns a push payload's comma-separated refresh list into refresh calls on the matching
 * repositories and controllers. handleRefresh splits the value, maps each piece to a target and
 * dispatches the targets in payload order.
 */
package app.notifications

import account.profile.ProfileRepository
import app.activity.ActivityController
import app.configuration.ConfigurationRepository
import app.payment.viewmodel.FleetRepository

class RefreshHandler(
    private val profileRepository: ProfileRepository,
    private val configurationRepository: ConfigurationRepository,
    private val activityController: ActivityController,
    private val fleetsController: FleetRepository
) {

    private enum class RefreshTarget(val stringKey: String) {
        PROFILE("profile"),
        CONFIGURATION("configuration"),
        CURRENT_ACTIVITY("current_activity"),
        FLEETS("fleets");

        companion object {
            /**
             * The match is exact and case-sensitive, and an unknown key gives null, which
             * mapNotNull then drops.
             */
            fun fromStringKey(stringKey: String): RefreshTarget? = entries.firstOrNull {
                it.stringKey == stringKey
            }
        }

    }

    /**
     * With no refresh key nothing happens. Pieces are not trimmed, so "profile, fleets" refreshes
     * only the profile, and "profile,profile" refreshes it twice.
     */
    fun handleRefresh(data: Map<String, String>) =
        data["refresh"]
          ?.split(',')
          ?.mapNotNull(RefreshTarget::fromStringKey)
          ?.forEach(::dispatchRefresh)

    private fun dispatchRefresh(refresh: RefreshTarget) = when (refresh) {
        RefreshTarget.PROFILE -> profileRepository.signalUpdate()
        RefreshTarget.CONFIGURATION -> configurationRepository.requestRefresh()
        RefreshTarget.CURRENT_ACTIVITY -> activityController.refreshActivityState()
        RefreshTarget.FLEETS -> fleetsController.requestRefresh(null)
    }
}
