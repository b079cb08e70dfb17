/*
 * Dagger factory for OfferClaimUseCase that holds providers for an OfferApi, a ProfileRepository
 * and a PaymentErrorMapper. get() resolves all three and hands them to newInstance, which calls
 * the use case constructor, so each call yields a new use case and nothing is cached here.
 */
package offer.claim;

import account.profile.ProfileRepository;
import app.di.offers.OfferApi;
import com.quavedor.payments.PaymentErrorMapper;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class PaymentSessionFactory implements Factory<OfferClaimUseCase> {
  private final Provider<OfferApi> sessionProvider;

  private final Provider<ProfileRepository> storeProvider;

  private final Provider<PaymentErrorMapper> paymentsProvider;

  public PaymentSessionFactory(
      Provider<OfferApi> sessionProvider,
      Provider<ProfileRepository> storeProvider,
      Provider<PaymentErrorMapper> paymentsProvider) {
    this.sessionProvider = sessionProvider;
    this.storeProvider = storeProvider;
    this.paymentsProvider = paymentsProvider;
  }

  public static PaymentSessionFactory create(
      Provider<OfferApi> sessionProvider,
      Provider<ProfileRepository> storeProvider,
      Provider<PaymentErrorMapper> paymentsProvider) {
    return new PaymentSessionFactory(sessionProvider, storeProvider, paymentsProvider);
  }

  /**
   * Arguments go to the OfferClaimUseCase constructor in the same order as the providers are
   * stored; callers that already hold all three dependencies can use this without the providers.
   */
  public static OfferClaimUseCase newInstance(
      OfferApi session,
      ProfileRepository store,
      PaymentErrorMapper payments) {
    return new OfferClaimUseCase(session, store, payments);
  }

  @Override
  public OfferClaimUseCase get() {
    return newInstance(
        sessionProvider.get(),
        storeProvider.get(),
        paymentsProvider.get());
  }
}
