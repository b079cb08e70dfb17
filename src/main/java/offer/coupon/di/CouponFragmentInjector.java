/*
 * Declares the Dagger Android injector for CouponFragment, along with its factory type.
 */
package offer.coupon.di;

import com.quavedor.offer.coupon.CouponFragment;

import dagger.android.AndroidInjector;

public interface CouponFragmentInjector extends AndroidInjector<CouponFragment> {

    interface Builder extends AndroidInjector.Factory<CouponFragment> {}
}
