/*
 * Retrofit declaration: the code is sent as form field "code" in a POST, and the Single emits the
 * parsed answer once or fails.
 */
package offer.coupon.di

import com.quavedor.offer.coupon.CouponResult
import io.reactivex.Single
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

/**
 * Redeems a coupon, promo or referral code; the answer is the offer the code unlocks or the
 * referral credit it gave.
 */
interface CouponApi {
    @FormUrlEncoded
    @POST("v1/coupons/redeem")
    fun redeem(@Field("code") code: String): Single<CouponResult>
}
