/*
 * Builds a WalletViewModel for Dagger from an OfferApi, a BestSystemSelector and a
 * ConfigurationRepository. get() draws one value from each stored provider and passes them to
 * newInstance, which calls the constructor, so every get() returns a new view model. create only
 * wraps the three providers in a factory.
 */
package app.profile;

import app.configuration.ConfigurationRepository;
import app.di.offers.BestSystemSelector;
import app.di.offers.OfferApi;

import com.quavedor.wallet.WalletViewModel;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class WalletServiceFactory implements Factory<WalletViewModel> {
  private final Provider<OfferApi> walletRepositoryProvider;

  private final Provider<BestSystemSelector> analyticsProvider;

  private final Provider<ConfigurationRepository> configProvider;

  public WalletServiceFactory(Provider<OfferApi> walletRepositoryProvider,
      Provider<BestSystemSelector> analyticsProvider,
      Provider<ConfigurationRepository> configProvider) {
    this.walletRepositoryProvider = walletRepositoryProvider;
    this.analyticsProvider = analyticsProvider;
    this.configProvider = configProvider;
  }

  @Override
  public WalletViewModel get() {
    // Arguments are evaluated left to right, so the OfferApi is obtained first, then the selector,
    // then the configuration.
    return newInstance(walletRepositoryProvider.get(), analyticsProvider.get(), configProvider.get());
  }

  public static WalletServiceFactory create(Provider<OfferApi> walletRepositoryProvider,
      Provider<BestSystemSelector> analyticsProvider,
      Provider<ConfigurationRepository> configProvider) {
    return new WalletServiceFactory(walletRepositoryProvider, analyticsProvider, configProvider);
  }

  // Parameter names do not follow their types: walletRepository is an OfferApi and analytics a
  // BestSystemSelector.
  public static WalletViewModel newInstance(OfferApi walletRepository, BestSystemSelector analytics,
      ConfigurationRepository config) {
    return new WalletViewModel(walletRepository, analytics, config);
  }
}
