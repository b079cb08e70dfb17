package app.subscription.injection;

import account.profile.ProfileRepository;
import com.quavedor.payments.PaymentErrorMapper;
import com.quavedor.subscription.details.SubscriptionDetailsInteractor;
import hu.e_2;

/**
 * Builds a new interactor from the API, the payment error mapper and the profile repository on
 * each get call.
 */
public final class SubscriptionDetailsInteractorFactory implements e_2<SubscriptionDetailsInteractor> {
  private final zw.a_2<SubscriptionApi> apiProvider;

  private final zw.a_2<PaymentErrorMapper> paymentsProvider;

  private final zw.a_2<ProfileRepository> billingProvider;

  public SubscriptionDetailsInteractorFactory(zw.a_2<SubscriptionApi> apiProvider,
      zw.a_2<PaymentErrorMapper> paymentsProvider, zw.a_2<ProfileRepository> billingProvider) {
    this.apiProvider = apiProvider;
    this.paymentsProvider = paymentsProvider;
    this.billingProvider = billingProvider;
  }

  @Override
  public SubscriptionDetailsInteractor get() {
    // The three providers are read in constructor order: API, payments, then billing.
    return provideSubscriptionDetailsInteractor(apiProvider.get(), paymentsProvider.get(), billingProvider.get());
  }

  public static SubscriptionDetailsInteractorFactory create(zw.a_2<SubscriptionApi> apiProvider,
      zw.a_2<PaymentErrorMapper> paymentsProvider, zw.a_2<ProfileRepository> billingProvider) {
    return new SubscriptionDetailsInteractorFactory(apiProvider, paymentsProvider, billingProvider);
  }

  /**
   * Argument order is API, error mapper, profile repository, matching the interactor constructor.
   */
  public static SubscriptionDetailsInteractor provideSubscriptionDetailsInteractor(
      SubscriptionApi api, PaymentErrorMapper payments, ProfileRepository billing) {
    return new SubscriptionDetailsInteractor(api, payments, billing);
  }
}
