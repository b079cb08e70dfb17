/*
 * Hands the code straight to ReferralDeepLinkFactory and returns its Single unchanged, with no
 * caching here.
 */
package pelnevel

import io.reactivex.Single

/**
 * Hands out the shareable dynamic link for a rider's referral code.
 */
class DynamicLinkProvider(
    private val referralDeepLinkFactory: ReferralDeepLinkFactory
) {
    fun obtainReferralCodeDynamicLink(referralCode: String): Single<String> =
        referralDeepLinkFactory.createReferralLink(referralCode)
}
