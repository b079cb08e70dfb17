/*
 * Converts a profile to referral state, giving null when the profile has no referral code.
 */
package app.benefit.di

import com.quavedor.data.profile.model.UserProfile

fun UserProfile.toUserReferralState(): UserReferralState? {
    val refCode = this.referralCode
    return refCode?.let {
        UserReferralState(
            referralCode = it,
            completedReferralCount = this.completedReferralCount,
        )
    }
}
