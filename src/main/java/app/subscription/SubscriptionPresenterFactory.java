/*
 * Creates a new SubscriptionRepository on each get() from a ConfigurationRepository and a
 * ProfileRepository read from the two stored providers; create only stores the providers, and
 * newInstance holds the constructor call that get() reuses.
 */
package app.subscription;

import account.profile.ProfileRepository;

import app.configuration.ConfigurationRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class SubscriptionPresenterFactory implements Factory<SubscriptionRepository> {
  private final Provider<ConfigurationRepository> serviceProvider;

  private final Provider<ProfileRepository> configProvider;

  public SubscriptionPresenterFactory(Provider<ConfigurationRepository> serviceProvider,
      Provider<ProfileRepository> configProvider) {
    this.serviceProvider = serviceProvider;
    this.configProvider = configProvider;
  }

  @Override
  public SubscriptionRepository get() {
    // Providers are read in constructor order, configuration first and then profile, matching
    // newInstance's parameters.
    return newInstance(serviceProvider.get(), configProvider.get());
  }

  public static SubscriptionPresenterFactory create(
      Provider<ConfigurationRepository> serviceProvider,
      Provider<ProfileRepository> configProvider) {
    return new SubscriptionPresenterFactory(serviceProvider, configProvider);
  }

  // Callers holding both repositories can build one here without providers.
  public static SubscriptionRepository newInstance(
      ConfigurationRepository service, ProfileRepository config) {
    return new SubscriptionRepository(service, config);
  }
}
