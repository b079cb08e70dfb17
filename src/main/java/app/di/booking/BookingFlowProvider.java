/*
 * Supplies RentalSystemRepository instances built from four dependencies: configuration, location,
 * profile and analytics. get() resolves each stored provider once and passes the values, in that
 * order, to provideBookingFlow, which constructs a new repository. The static create and
 * provideBookingFlow methods let callers build the provider or a repository without an instance.
 */
package app.di.booking;

import app.analytics.AnalyticsSink;
import app.configuration.ConfigurationRepository;
import account.profile.ProfileRepository;
import app.location2.LocationRepository;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class BookingFlowProvider implements Factory<RentalSystemRepository> {
  private final Provider<ConfigurationRepository> reservationProvider;

  private final Provider<LocationRepository> paymentProvider;

  private final Provider<ProfileRepository> cartProvider;

  private final Provider<AnalyticsSink> sessionProvider;

  /**
   * Only stores the providers, so none of the four dependencies is created when this factory is
   * built.
   */
  public BookingFlowProvider(Provider<ConfigurationRepository> reservationProvider,
      Provider<LocationRepository> paymentProvider, Provider<ProfileRepository> cartProvider,
      Provider<AnalyticsSink> sessionProvider) {
    this.reservationProvider = reservationProvider;
    this.paymentProvider = paymentProvider;
    this.cartProvider = cartProvider;
    this.sessionProvider = sessionProvider;
  }

  @Override
  public RentalSystemRepository get() {
    // Arguments follow the RentalSystemRepository constructor order: ConfigurationRepository,
    // LocationRepository, ProfileRepository, AnalyticsSink. Each call produces a new repository.
    return provideBookingFlow(reservationProvider.get(), paymentProvider.get(), cartProvider.get(), sessionProvider.get());
  }

  public static BookingFlowProvider create(Provider<ConfigurationRepository> reservationProvider,
      Provider<LocationRepository> paymentProvider, Provider<ProfileRepository> cartProvider,
      Provider<AnalyticsSink> sessionProvider) {
    return new BookingFlowProvider(reservationProvider, paymentProvider, cartProvider, sessionProvider);
  }

  public static RentalSystemRepository provideBookingFlow(ConfigurationRepository reservationProvider,
      LocationRepository paymentProvider, ProfileRepository cartProvider,
      AnalyticsSink sessionProvider) {
    return new RentalSystemRepository(reservationProvider, paymentProvider, cartProvider, sessionProvider);
  }
}
