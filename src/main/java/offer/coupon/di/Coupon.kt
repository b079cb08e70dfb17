package offer.coupon.di

import com.quavedor.common.model.Money

/**
 * A redeemed referral code: the credit it gave and the rider's credit balance after it.
 */
data class Coupon(
    val amount: Money,
    val balance: Money
)
