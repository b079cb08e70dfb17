/*
 * Produces ExternalCheckoutHandler objects from an ActivityController provider and a
 * RentalSettings provider: get() reads each provider once and passes both values to
 * provideMainViewModel, which constructs a new handler.
 */
package app.account.header;

import app.activity.ActivityController;
import app.activity.RentalSettings;
import com.quavedor.feature.main.ExternalCheckoutHandler;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class MainViewModelProvider implements Factory<ExternalCheckoutHandler> {
  private final Provider<ActivityController> rentalRepositoryProvider;

  private final Provider<RentalSettings> ratesProvider;

  public MainViewModelProvider(Provider<ActivityController> rentalRepositoryProvider,
      Provider<RentalSettings> ratesProvider) {
    this.rentalRepositoryProvider = rentalRepositoryProvider;
    this.ratesProvider = ratesProvider;
  }

  @Override
  public ExternalCheckoutHandler get() {
    // Nothing is cached, so two get() calls build two separate handlers even when the providers
    // return the same ActivityController and RentalSettings.
    return provideMainViewModel(rentalRepositoryProvider.get(), ratesProvider.get());
  }

  public static MainViewModelProvider create(
      Provider<ActivityController> rentalRepositoryProvider,
      Provider<RentalSettings> ratesProvider) {
    return new MainViewModelProvider(rentalRepositoryProvider, ratesProvider);
  }

  public static ExternalCheckoutHandler provideMainViewModel(
      ActivityController rentalRepositoryProvider, RentalSettings ratesProvider) {
    return new ExternalCheckoutHandler(rentalRepositoryProvider, ratesProvider);
  }
}
