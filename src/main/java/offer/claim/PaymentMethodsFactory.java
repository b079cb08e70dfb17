package offer.claim;

import hu.e_2;
import zw.a_2;

/**
 * Each get() makes a new OfferClaimViewModel around the OfferClaimUseCase the provider returns at
 * that moment.
 */
public final class PaymentMethodsFactory implements e_2<OfferClaimViewModel> {
  private final a_2<OfferClaimUseCase> sourceProvider;

  public PaymentMethodsFactory(a_2<OfferClaimUseCase> sourceProvider) {
    this.sourceProvider = sourceProvider;
  }

  public static PaymentMethodsFactory create(a_2<OfferClaimUseCase> sourceProvider) {
    return new PaymentMethodsFactory(sourceProvider);
  }

  public static OfferClaimViewModel newInstance(OfferClaimUseCase source) {
    return new OfferClaimViewModel(source);
  }

  @Override
  public OfferClaimViewModel get() {
    return newInstance(sourceProvider.get());
  }
}
