package offer.claim;

import account.profile.ProfileRepository;
import app.di.offers.OfferApi;
import com.quavedor.payments.PaymentErrorMapper;
import hu.e_2;
import zw.a_2;

/**
 * Each get() builds a new OfferClaimUseCase from one get() on each of its three providers; no
 * instance is kept.
 */
public final class PaymentSessionFactory implements e_2<OfferClaimUseCase> {
  private final a_2<OfferApi> sessionProvider;

  private final a_2<ProfileRepository> storeProvider;

  private final a_2<PaymentErrorMapper> paymentsProvider;

  public PaymentSessionFactory(
      a_2<OfferApi> sessionProvider,
      a_2<ProfileRepository> storeProvider,
      a_2<PaymentErrorMapper> paymentsProvider) {
    this.sessionProvider = sessionProvider;
    this.storeProvider = storeProvider;
    this.paymentsProvider = paymentsProvider;
  }

  public static PaymentSessionFactory create(
      a_2<OfferApi> sessionProvider,
      a_2<ProfileRepository> storeProvider,
      a_2<PaymentErrorMapper> paymentsProvider) {
    return new PaymentSessionFactory(sessionProvider, storeProvider, paymentsProvider);
  }

  /**
   * Argument order follows the OfferClaimUseCase constructor: OfferApi, ProfileRepository, then
   * PaymentErrorMapper.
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
