/*
 * Dagger factory that builds a new SubscriptionDetailsInteractor on every get, from a
 * SubscriptionApi, a PaymentErrorMapper and a ProfileRepository. The static create and provide
 * methods let callers use either a factory object or values they already hold.
 */
package app.subscription.injection;

import account.profile.ProfileRepository;
import com.quavedor.payments.PaymentErrorMapper;
import com.quavedor.subscription.details.SubscriptionDetailsInteractor;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class SubscriptionDetailsInteractorFactory implements Factory<SubscriptionDetailsInteractor> {
  private final Provider<SubscriptionApi> apiProvider;

  private final Provider<PaymentErrorMapper> paymentsProvider;

  /**
   * Supplies the ProfileRepository, which is passed as the third constructor argument.
   */
  private final Provider<ProfileRepository> billingProvider;

  public SubscriptionDetailsInteractorFactory(Provider<SubscriptionApi> apiProvider,
      Provider<PaymentErrorMapper> paymentsProvider, Provider<ProfileRepository> billingProvider) {
    this.apiProvider = apiProvider;
    this.paymentsProvider = paymentsProvider;
    this.billingProvider = billingProvider;
  }

  @Override
  public SubscriptionDetailsInteractor get() {
    // The providers are read in constructor-argument order: API, error mapper, then profile
    // repository. Each call reads them again and builds a fresh interactor.
    return provideSubscriptionDetailsInteractor(apiProvider.get(), paymentsProvider.get(), billingProvider.get());
  }

  public static SubscriptionDetailsInteractorFactory create(Provider<SubscriptionApi> apiProvider,
      Provider<PaymentErrorMapper> paymentsProvider, Provider<ProfileRepository> billingProvider) {
    return new SubscriptionDetailsInteractorFactory(apiProvider, paymentsProvider, billingProvider);
  }

  public static SubscriptionDetailsInteractor provideSubscriptionDetailsInteractor(
      SubscriptionApi api, PaymentErrorMapper payments, ProfileRepository billing) {
    // No null checks are made here; whatever the caller passes goes straight to the constructor.
    return new SubscriptionDetailsInteractor(api, payments, billing);
  }
}
