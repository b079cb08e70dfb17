/*
 * Dagger factory for OfferClaimViewModel: get() pulls an OfferClaimUseCase from sourceProvider and
 * passes it to newInstance, so every call builds a fresh view model; create is a static alias for
 * the constructor.
 */
package offer.claim;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class PaymentMethodsFactory implements Factory<OfferClaimViewModel> {
  private final Provider<OfferClaimUseCase> sourceProvider;

  public PaymentMethodsFactory(Provider<OfferClaimUseCase> sourceProvider) {
    this.sourceProvider = sourceProvider;
  }

  public static PaymentMethodsFactory create(Provider<OfferClaimUseCase> sourceProvider) {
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
