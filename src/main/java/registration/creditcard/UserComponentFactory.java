/*
 * Dagger factory for PaymentClientSecretRetriever: get() takes a RegistrationRepository2 and a
 * PaymentMethodIntentRepository from its providers and passes them, in that order, to the
 * retriever's constructor through newInstance.
 */
package registration.creditcard;

import app.provide.services.RegistrationRepository2;

import cardsetup.PaymentMethodIntentRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({"cast", "rawtypes", "unchecked", "HardCodedStringLiteral"})
public final class UserComponentFactory implements Factory<PaymentClientSecretRetriever> {
  // Both providers are read on every get(), so this factory caches no retriever.
  private final Provider<RegistrationRepository2> registrationRepositoryProvider;
  private final Provider<PaymentMethodIntentRepository> paymentMethodIntentRepositoryProvider;

  public UserComponentFactory(
      Provider<RegistrationRepository2> registrationRepositoryProvider,
      Provider<PaymentMethodIntentRepository> paymentMethodIntentRepositoryProvider) {
    this.registrationRepositoryProvider = registrationRepositoryProvider;
    this.paymentMethodIntentRepositoryProvider = paymentMethodIntentRepositoryProvider;
  }

  // create only wraps the constructor; newInstance skips the providers and takes repositories the
  // caller already holds.
  public static UserComponentFactory create(
      Provider<RegistrationRepository2> registrationRepositoryProvider,
      Provider<PaymentMethodIntentRepository> paymentMethodIntentRepositoryProvider) {
    return new UserComponentFactory(registrationRepositoryProvider, paymentMethodIntentRepositoryProvider);
  }

  public static PaymentClientSecretRetriever newInstance(
      RegistrationRepository2 registrationRepository,
      PaymentMethodIntentRepository paymentMethodIntentRepository) {
    return new PaymentClientSecretRetriever(registrationRepository, paymentMethodIntentRepository);
  }

  @Override
  public PaymentClientSecretRetriever get() {
    // Provider results go to the constructor unchecked, so a null from either provider reaches
    // PaymentClientSecretRetriever as it is.
    return newInstance(
        registrationRepositoryProvider.get(), paymentMethodIntentRepositoryProvider.get());
  }
}
