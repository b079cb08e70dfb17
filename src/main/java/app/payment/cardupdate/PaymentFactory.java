/*
 * Builds a PaymentUpdateViewModel from four injected providers. get pulls fresh values from three
 * of them to construct the view model, then sets the payment method creator from the fourth on the
 * finished instance. Construction and member injection therefore happen in that fixed order on
 * each call. newInstance covers only the constructor step and create only wraps the constructor,
 * so neither of them sets the creator.
 */
package app.payment.cardupdate;

import com.quavedor.payments.PaymentMethodUpdateRepository;

import account.profile.ProfileRepository;

import cardsetup.PaymentMethodCreator;
import cardsetup.PaymentMethodIntentRepository;
import cardsetup.PaymentUpdateViewModelInjector;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class PaymentFactory implements Factory<PaymentUpdateViewModel> {
  private final Provider<PaymentMethodUpdateRepository> repositoryProvider;

  private final Provider<PaymentMethodIntentRepository> sourceProvider;

  private final Provider<ProfileRepository> repoProvider;

  private final Provider<PaymentMethodCreator> creatorProvider;

  public PaymentFactory(Provider<PaymentMethodUpdateRepository> repositoryProvider,
      Provider<PaymentMethodIntentRepository> sourceProvider,
      Provider<ProfileRepository> repoProvider, Provider<PaymentMethodCreator> creatorProvider) {
    this.repositoryProvider = repositoryProvider;
    this.sourceProvider = sourceProvider;
    this.repoProvider = repoProvider;
    this.creatorProvider = creatorProvider;
  }

  public static PaymentFactory create(
      Provider<PaymentMethodUpdateRepository> repositoryProvider,
      Provider<PaymentMethodIntentRepository> sourceProvider,
      Provider<ProfileRepository> repoProvider, Provider<PaymentMethodCreator> creatorProvider) {
    return new PaymentFactory(repositoryProvider, sourceProvider, repoProvider, creatorProvider);
  }

  /**
   * Builds the view model with its constructor dependencies only; a caller using this directly
   * must also inject the payment method creator, as get does.
   */
  public static PaymentUpdateViewModel newInstance(
      PaymentMethodUpdateRepository viewRepository,
      PaymentMethodIntentRepository viewSourceProvider,
      ProfileRepository viewProfileRepository) {
    return new PaymentUpdateViewModel(viewRepository, viewSourceProvider, viewProfileRepository);
  }

  @Override
  public PaymentUpdateViewModel get() {
    // Every call asks each provider again, so unless those providers cache, each view model
    // receives its own repository instances.
    PaymentUpdateViewModel factoryInstance = newInstance(repositoryProvider.get(), sourceProvider.get(), repoProvider.get());
    // Has to run after construction because the creator is set on the finished object rather than
    // passed to its constructor.
    PaymentUpdateViewModelInjector.injectPaymentMethodCreator(factoryInstance, creatorProvider.get());
    return factoryInstance;
  }
}
