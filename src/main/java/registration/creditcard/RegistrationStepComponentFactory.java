/*
 * Builds PaymentSetupViewModel instances for a given registration step. createStep pulls a secret
 * retriever, a registration controller and an error mapper from providers, constructs the view
 * model through newStep, then sets its PaymentMethodCreator through PaymentSetupInjector. The step
 * type is the only argument callers supply, and every other dependency is drawn from a provider on
 * each call.
 */
package registration.creditcard;

import app.provide.services.RegistrationController;

import cardsetup.PaymentMethodCreator;
import cardsetup.PaymentSetupInjector;

import com.quavedor.data.registration.model.RegistrationStepEnum;
import com.quavedor.payments.PaymentErrorMapper;

import javax.inject.Provider;

/**
 * Creates {@link PaymentSetupViewModel} instances for a registration step and injects their
 * payment method creator.
 */
@SuppressWarnings({"cast", "rawtypes", "unchecked", "HardCodedStringLiteral"})
public final class RegistrationStepComponentFactory {
  // userProvider supplies the PaymentClientSecretRetriever, paymentsProvider the
  // RegistrationController, paymentsClientProvider the PaymentErrorMapper and analyticsProvider
  // the PaymentMethodCreator.
  private final Provider<PaymentClientSecretRetriever> userProvider;
  private final Provider<RegistrationController> paymentsProvider;
  private final Provider<PaymentErrorMapper> paymentsClientProvider;
  private final Provider<PaymentMethodCreator> analyticsProvider;

  public RegistrationStepComponentFactory(Provider<PaymentClientSecretRetriever> userProvider,
      Provider<RegistrationController> paymentsProvider,
      Provider<PaymentErrorMapper> paymentsClientProvider, Provider<PaymentMethodCreator> analyticsProvider) {
    this.userProvider = userProvider;
    this.paymentsProvider = paymentsProvider;
    this.paymentsClientProvider = paymentsClientProvider;
    this.analyticsProvider = analyticsProvider;
  }

  public static RegistrationStepComponentFactory create(
      Provider<PaymentClientSecretRetriever> userProvider,
      Provider<RegistrationController> paymentsProvider,
      Provider<PaymentErrorMapper> paymentsClientProvider, Provider<PaymentMethodCreator> analyticsProvider) {
    return new RegistrationStepComponentFactory(userProvider, paymentsProvider, paymentsClientProvider, analyticsProvider);
  }

  // Builds the view model without its PaymentMethodCreator; code that calls newStep directly must
  // inject the creator itself, as createStep does.
  public static PaymentSetupViewModel newStep(PaymentClientSecretRetriever legacyUser, RegistrationController legacyPayments,
                                              PaymentErrorMapper legacyPaymentsClient, RegistrationStepEnum stepType) {
    return new PaymentSetupViewModel(legacyUser, legacyPayments, legacyPaymentsClient, stepType);
  }

  public PaymentSetupViewModel createStep(RegistrationStepEnum stepType) {
    // Each provider is queried on every call, so two createStep calls share dependencies only if
    // the providers themselves return the same objects.
    PaymentSetupViewModel instance = newStep(userProvider.get(), paymentsProvider.get(), paymentsClientProvider.get(), stepType);
    // Injection runs after construction, so the PaymentMethodCreator is not yet set while the
    // PaymentSetupViewModel constructor runs.
    PaymentSetupInjector.injectPaymentMethodCreator(instance, analyticsProvider.get());

    return instance;
  }
}
