/*
 * Dagger factory for RedeemPromoCodePresenter, built from the UserSessionState and
 * PromoCodeRepository that its two providers return. Each get() constructs a new presenter.
 */
package app.linking.injection;

import com.quavedor.feature.linking.RedeemPromoCodePresenter;

import app.benefit.di.PromoCodeRepository;

import auth2.UserSessionState;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class LinkHandlerProvider implements Factory<RedeemPromoCodePresenter> {

    /**
     * Supplies the UserSessionState passed first to the presenter.
     */
    private final Provider<UserSessionState> repositoryProvider;
    /**
     * Supplies the PromoCodeRepository passed second.
     */
    private final Provider<PromoCodeRepository> clientProvider;

    public LinkHandlerProvider(Provider<UserSessionState> repositoryProvider, Provider<PromoCodeRepository> clientProvider) {
        this.repositoryProvider = repositoryProvider;
        this.clientProvider = clientProvider;
    }

    public static LinkHandlerProvider create(Provider<UserSessionState> repositoryProvider, Provider<PromoCodeRepository> clientProvider) {
        return new LinkHandlerProvider(repositoryProvider, clientProvider);
    }

    /**
     * Direct constructor path, also used by get().
     */
    public static RedeemPromoCodePresenter newInstance(UserSessionState repository, PromoCodeRepository redeemPromoCode) {
        return new RedeemPromoCodePresenter(repository, redeemPromoCode);
    }

    @Override
    public RedeemPromoCodePresenter get() {
        // Both providers are resolved on every call, in constructor-argument order.
        return newInstance(repositoryProvider.get(), clientProvider.get());
    }
}
