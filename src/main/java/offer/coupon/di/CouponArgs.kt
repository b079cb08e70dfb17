/*
 * Carries the code through a Bundle under "promoCode"; fromBundle turns a missing or null entry
 * into the empty string, so the code is never null.
 */
package offer.coupon.di

import android.os.Bundle
import androidx.navigation.NavArgs

/**
 * Arguments of the coupon screen: the code to fill in, empty when the rider types it.
 */
data class CouponArgs(
    val promoCode: String = ""
) : NavArgs {

    fun toBundle() = Bundle().apply { putString("promoCode", promoCode) }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): CouponArgs =
            CouponArgs(bundle.getString("promoCode") ?: "")
    }
}
