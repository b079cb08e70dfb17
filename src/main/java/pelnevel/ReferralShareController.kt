/*
 * Formats a referral message from the promo code, the referrer and referee credit descriptions and
 * an optional trailing link, then passes it to the share helper with the current activity.
 * Analytics events record the start of sharing and any failed attempt.
 */
package pelnevel

import activity.ActivityProvider
import app.analytics.AnalyticsSink
import app.di.offers.Strings
import app.extensions.shareText
import com.quavedor.data.configuration.model.ReferralCredits

/**
 * Controller used for launching a sharing intent using Android's share functionality.
 */
class ReferralShareController(
    private val analytics: AnalyticsSink,
    private val currentActivityProvider: ActivityProvider
) {
    /**
     * When no activity is current, nothing is shared and no event is tracked.
     */
    fun shareReferral(
        promoCode: CharSequence,
        referralCredits: ReferralCredits,
        dynamicLink: String = ""
    ) = currentActivityProvider.getCurrentActivity()?.let { activity ->
        analytics.trackPairEvent("sharing_started")
        val sharedMessage = activity.getString(
            Strings.refer_a_friend__shareable_message,
            promoCode,
            referralCredits.referrerCredit.description,
            referralCredits.refereeCredit.description
        ) + "\n" + dynamicLink

        // Because the result is compared with false, only an explicit false logs the failure
        // event.
        if (shareText(activity, sharedMessage) == false) {
            analytics.trackPairEvent("sharing_failed")
        }
    }
}
