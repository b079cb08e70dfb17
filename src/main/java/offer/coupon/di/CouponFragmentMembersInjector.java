/*
 * Sets the analytics sink on a CouponFragment, taking it from a provider on each injection.
 */
package offer.coupon.di;

import com.quavedor.offer.coupon.CouponFragment;

import app.analytics.AnalyticsSink;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class CouponFragmentMembersInjector implements MembersInjector<CouponFragment> {

    private final Provider<AnalyticsSink> analyticsProvider;

    public CouponFragmentMembersInjector(Provider<AnalyticsSink> analyticsProvider) {
        this.analyticsProvider = analyticsProvider;
    }

    @Override
    public void injectMembers(CouponFragment instance) {
        injectAnalytics(instance, analyticsProvider.get());
    }

    /**
     * Assigns the field directly, so CouponFragment.analytics must be public because it sits in
     * another package; this can be called without a provider.
     */
    public static void injectAnalytics(CouponFragment instance, AnalyticsSink analyticsSink) {
        instance.analytics = analyticsSink;
    }
}
