/*
 * Builds the coupon screen as a Fragment, passing the promo code through CouponArgs with a null
 * code replaced by an empty string.
 */
package coupon

import androidx.fragment.app.Fragment
import com.quavedor.offer.coupon.CouponFragment
import offer.coupon.di.CouponArgs

object CouponFragmentFactory
{
    fun isCouponEnabled(): Boolean
    {
        return true
    }

    fun createCouponFragment(promoCode: String?): Fragment =
        CouponFragment.newInstance(
            CouponArgs(
                promoCode = promoCode ?: ""
            )
        )

}
