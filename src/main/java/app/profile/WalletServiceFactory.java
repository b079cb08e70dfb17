package app.profile;

import app.configuration.ConfigurationRepository;
import app.di.offers.BestSystemSelector;
import app.di.offers.OfferApi;

import com.quavedor.wallet.WalletViewModel;

import dagger.internal.Factory;

import zw.a_2;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class WalletServiceFactory implements Factory<WalletViewModel> {
  // Field names differ from their types; the constructor argument order, not the names, decides
  // which value goes where.
  private final a_2<OfferApi> walletRepositoryProvider;

  private final a_2<BestSystemSelector> analyticsProvider;

  private final a_2<ConfigurationRepository> configProvider;

  public WalletServiceFactory(a_2<OfferApi> walletRepositoryProvider,
      a_2<BestSystemSelector> analyticsProvider,
      a_2<ConfigurationRepository> configProvider) {
    this.walletRepositoryProvider = walletRepositoryProvider;
    this.analyticsProvider = analyticsProvider;
    this.configProvider = configProvider;
  }

  // Pulls each dependency fresh on every call, so each get yields a new view model; providers are
  // read in constructor order.
  @Override
  public WalletViewModel get() {
    return newInstance(walletRepositoryProvider.get(), analyticsProvider.get(), configProvider.get());
  }

  public static WalletServiceFactory create(a_2<OfferApi> walletRepositoryProvider,
      a_2<BestSystemSelector> analyticsProvider,
      a_2<ConfigurationRepository> configProvider) {
    return new WalletServiceFactory(walletRepositoryProvider, analyticsProvider, configProvider);
  }

  // Builds the view model directly from the three values, for use without providers.
  public static WalletViewModel newInstance(OfferApi walletRepository, BestSystemSelector analytics,
      ConfigurationRepository config) {
    return new WalletViewModel(walletRepository, analytics, config);
  }
}
