/*
 * Supplies SubscriptionViewModel instances, whatever the class name suggests, built from a
 * BenefitCardType and a SubscriptionRepository. get() resolves both providers on each call and
 * passes them to newInstance, which calls the view model constructor directly. create wraps the
 * two providers.
 */
package app.resources.card;

import app.subscription.SubscriptionRepository;
import com.quavedor.data.configuration.model.BenefitCardType;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class BenefitCardDetailsViewModelFactory implements Factory<SubscriptionViewModel> {
  private final Provider<BenefitCardType> typeProvider;

  /**
   * Despite its name, this provider yields the SubscriptionRepository handed to the view model as
   * its second argument.
   */
  private final Provider<SubscriptionRepository> configProvider;

  public BenefitCardDetailsViewModelFactory(Provider<BenefitCardType> typeProvider,
      Provider<SubscriptionRepository> configProvider) {
    this.typeProvider = typeProvider;
    this.configProvider = configProvider;
  }

  @Override
  public SubscriptionViewModel get() {
    return newInstance(typeProvider.get(), configProvider.get());
  }

  public static BenefitCardDetailsViewModelFactory create(
      Provider<BenefitCardType> typeProvider,
      Provider<SubscriptionRepository> configProvider) {
    return new BenefitCardDetailsViewModelFactory(typeProvider, configProvider);
  }

  public static SubscriptionViewModel newInstance(BenefitCardType type,
      SubscriptionRepository subscriptionRepository) {
    return new SubscriptionViewModel(type, subscriptionRepository);
  }
}
