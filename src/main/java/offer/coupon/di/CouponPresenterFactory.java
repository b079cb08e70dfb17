/*
 * Supplies Dagger with CouponRedemptionViewModel objects. Each get() takes a CouponRepository from
 * its provider and builds a new view model with it.
 */
package offer.coupon.di;

import com.quavedor.offer.coupon.CouponRedemptionViewModel;
import com.quavedor.offer.coupon.CouponRepository;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class CouponPresenterFactory implements Factory<CouponRedemptionViewModel> {

    private final Provider<CouponRepository> couponProvider;

    public CouponPresenterFactory(Provider<CouponRepository> couponProvider) {
        this.couponProvider = couponProvider;
    }

    public static CouponPresenterFactory create(Provider<CouponRepository> couponProvider) {
        return new CouponPresenterFactory(couponProvider);
    }

    /**
     * Direct construction from a repository the caller already holds.
     */
    public static CouponRedemptionViewModel newInstance(CouponRepository coupon) {
        return new CouponRedemptionViewModel(coupon);
    }

    /**
     * A new view model on every call; it shares a repository with others only if the provider
     * returns the same one.
     */
    @Override public CouponRedemptionViewModel get() {
        return newInstance(couponProvider.get());
    }
}
