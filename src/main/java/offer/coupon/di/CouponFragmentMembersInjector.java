package offer.coupon.di;

import com.quavedor.offer.coupon.CouponFragment;

import app.analytics.AnalyticsSink;

import dagger.MembersInjector;

public final class CouponFragmentMembersInjector implements MembersInjector<CouponFragment> {

    /**
     * Assigns the analytics sink directly to the fragment field, so it must be called before the
     * fragment uses analytics.
     */
    public static void injectAnalytics(CouponFragment instance, AnalyticsSink analyticsSink) {
        instance.analytics = analyticsSink;
    }
}
