package app.account.header;

import app.activity.ActivityController;
import app.activity.RentalSettings;
import com.quavedor.feature.main.ExternalCheckoutHandler;
import hu.e_2;
import zw.a_2;

/**
 * Provides ExternalCheckoutHandler built from ActivityController and RentalSettings.
 */
public final class MainViewModelProvider implements e_2<ExternalCheckoutHandler> {
  private final a_2<ActivityController> rentalRepositoryProvider;

  private final a_2<RentalSettings> ratesProvider;

  public MainViewModelProvider(a_2<ActivityController> rentalRepositoryProvider,
      a_2<RentalSettings> ratesProvider) {
    this.rentalRepositoryProvider = rentalRepositoryProvider;
    this.ratesProvider = ratesProvider;
  }

  @Override
  public ExternalCheckoutHandler get() {
    // Both providers are resolved per call, so each get() yields a new handler.
    return provideMainViewModel(rentalRepositoryProvider.get(), ratesProvider.get());
  }

  public static MainViewModelProvider create(
      a_2<ActivityController> rentalRepositoryProvider,
      a_2<RentalSettings> ratesProvider) {
    return new MainViewModelProvider(rentalRepositoryProvider, ratesProvider);
  }

  /**
   * Static so a handler can be made from already resolved dependencies.
   */
  public static ExternalCheckoutHandler provideMainViewModel(
      ActivityController rentalRepositoryProvider, RentalSettings ratesProvider) {
    return new ExternalCheckoutHandler(rentalRepositoryProvider, ratesProvider);
  }
}
