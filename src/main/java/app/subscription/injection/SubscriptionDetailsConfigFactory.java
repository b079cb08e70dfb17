/*
 * Dagger factory that builds a new SubscriptionDetailsViewModel on every get, from a string
 * argument and a SubscriptionRepository taken from their providers.
 */
package app.subscription.injection;

import app.subscription.SubscriptionRepository;
import com.quavedor.subscription.details.SubscriptionDetailsViewModel;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class SubscriptionDetailsConfigFactory implements Factory<SubscriptionDetailsViewModel> {
  private final Provider<String> argumentProvider;

  private final Provider<SubscriptionRepository> vgProvider;

  public SubscriptionDetailsConfigFactory(Provider<String> argumentProvider,
      Provider<SubscriptionRepository> vgProvider) {
    this.argumentProvider = argumentProvider;
    this.vgProvider = vgProvider;
  }

  @Override
  public SubscriptionDetailsViewModel get() {
    // The string is passed first and the repository second, in the order of the view model
    // constructor's parameters.
    return provideSubscriptionDetailsConfig(argumentProvider.get(), vgProvider.get());
  }

  public static SubscriptionDetailsConfigFactory create(Provider<String> argumentProvider,
      Provider<SubscriptionRepository> vgProvider) {
    return new SubscriptionDetailsConfigFactory(argumentProvider, vgProvider);
  }

  public static SubscriptionDetailsViewModel provideSubscriptionDetailsConfig(String argument,
      SubscriptionRepository vg) {
    // Unlike FragmentTagFactory, this method does not check for null. The values are passed on
    // exactly as given.
    return new SubscriptionDetailsViewModel(argument, vg);
  }
}
