package offer.coupon.di;

import com.quavedor.offer.coupon.CouponFragment;

import injectors.MembersInjector;

/**
 * Injects members into a CouponFragment; Builder creates such injectors.
 */
public interface CouponFragmentInjector extends MembersInjector<CouponFragment> {

    interface Builder extends MembersInjector.Factory<CouponFragment> {}
}
