/*
 * Supplies Dagger with CouponRepository objects. Providers for the coupon API, the profile
 * repository and the promo-code error parser are stored at construction. Each get() asks each
 * provider once and passes the three results by position to the CouponRepository constructor, so
 * every call yields a new repository.
 */
package offer.coupon.di;

import account.profile.ProfileRepository;

import com.quavedor.offer.coupon.CouponRepository;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class CouponFactory implements Factory<CouponRepository> {

    /**
     * Supplies the CouponApi, the first constructor argument.
     */
    private final Provider<CouponApi> serviceProvider;

    private final Provider<ProfileRepository> repositoryProvider;

    /**
     * The PromoCodeErrorParser that this provider supplies can come from CouponRepositoryFactory,
     * which builds it from Gson.
     */
    private final Provider<PromoCodeErrorParser> managerProvider;

    public CouponFactory(
            Provider<CouponApi> serviceProvider,
            Provider<ProfileRepository> repositoryProvider,
            Provider<PromoCodeErrorParser> managerProvider) {
        this.serviceProvider = serviceProvider;
        this.repositoryProvider = repositoryProvider;
        this.managerProvider = managerProvider;
    }

    public static CouponFactory create(
            Provider<CouponApi> serviceProvider,
            Provider<ProfileRepository> repositoryProvider,
            Provider<PromoCodeErrorParser> managerProvider) {
        return new CouponFactory(serviceProvider, repositoryProvider, managerProvider);
    }

    /**
     * Direct construction; the order is API, profile repository, error parser.
     */
    public static CouponRepository newInstance(CouponApi service, ProfileRepository repository, PromoCodeErrorParser manager) {
        return new CouponRepository(service, repository, manager);
    }

    /**
     * Providers are asked in argument order, and any of them that throws stops construction.
     */
    @Override public CouponRepository get() {
        return newInstance(
                serviceProvider.get(), repositoryProvider.get(), managerProvider.get());
    }
}
