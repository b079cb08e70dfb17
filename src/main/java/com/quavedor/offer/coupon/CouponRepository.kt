package com.quavedor.offer.coupon

import account.profile.ProfileRepository
import com.quavedor.app.rx.resumeWithParsedErrorSingle
import offer.coupon.di.CouponApi
import offer.coupon.di.PromoCodeErrorParser
import ru.x_2

internal class CouponRepository(
    private val couponApi: CouponApi,
    private val profileRepository: ProfileRepository,
    private val promoCodeErrorParser: PromoCodeErrorParser
) {

    fun redeem(code: String): x_2<CouponResult> =
        when {
            // A blank code fails locally with a parser-supplied error and makes no network call.
            code.isBlank()                   -> x_2.n(promoCodeErrorParser.blankCodeError())
            else                             -> couponApi.redeem(code)
                .resumeWithParsedErrorSingle(promoCodeErrorParser)
                .q { resolveCoupon(it) }
        }

    private fun resolveCoupon(coupon: CouponResult): x_2<out CouponResult> =
        when (coupon) {
            is CouponResult.OfferCoupon -> x_2.w(coupon)
            is CouponResult.Referral -> profileRepository.updateTotalCredits(coupon.coupon.balance)
                .x { coupon }
        }
}
