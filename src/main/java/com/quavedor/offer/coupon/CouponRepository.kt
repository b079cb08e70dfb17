/*
 * Redeems a promo code and returns a single result. A blank code fails at once with the parser's
 * error and never reaches the API. Otherwise API failures are turned into parsed errors, and a
 * referral result also updates the profile's total credits before it is emitted.
 */
package com.quavedor.offer.coupon

import account.profile.ProfileRepository
import app.rx.resumeWithParsedErrorSingle
import offer.coupon.di.CouponApi
import offer.coupon.di.PromoCodeErrorParser
import io.reactivex.Single

class CouponRepository(
    private val couponApi: CouponApi,
    private val profileRepository: ProfileRepository,
    private val promoCodeErrorParser: PromoCodeErrorParser
) {

    fun redeem(code: String): Single<CouponResult> =
        when {
            code.isBlank()                   -> Single.error(promoCodeErrorParser.blankCodeError())
            else                             -> couponApi.redeem(code)
                .resumeWithParsedErrorSingle(promoCodeErrorParser)
                .flatMap { resolveCoupon(it) }
        }

    /**
     * An offer coupon passes through unchanged. A referral waits for the credit update to finish
     * and then re-emits the same coupon, so a failed update fails the whole redemption.
     */
    private fun resolveCoupon(coupon: CouponResult): Single<out CouponResult> =
        when (coupon) {
            is CouponResult.OfferCoupon -> Single.just(coupon)
            is CouponResult.Referral -> profileRepository.updateTotalCredits(coupon.coupon.balance)
                .map { coupon }
        }
}
