/*
 * Builds PromoCodeErrorParser objects from a Gson provider. Each get() wraps the current Gson in a
 * new parser.
 */
package offer.coupon.di;

import com.google.gson.Gson;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class CouponRepositoryFactory implements Factory<PromoCodeErrorParser> {

    private final Provider<Gson> gsonProvider;

    public CouponRepositoryFactory(Provider<Gson> gsonProvider) {
        this.gsonProvider = gsonProvider;
    }

    public static CouponRepositoryFactory create(Provider<Gson> gsonProvider) {
        return new CouponRepositoryFactory(gsonProvider);
    }

    /**
     * Direct construction from a given Gson, bypassing the provider.
     */
    public static PromoCodeErrorParser newInstance(Gson gson) {
        return new PromoCodeErrorParser(gson);
    }

    /**
     * A new parser on every call.
     */
    @Override public PromoCodeErrorParser get() {
        return newInstance(gsonProvider.get());
    }
}
