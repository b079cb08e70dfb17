/*
 * A referral code paired with its count of completed referrals.
 */
package app.benefit.di

data class UserReferralState(
    val referralCode: String,
    val completedReferralCount: Int,
)
