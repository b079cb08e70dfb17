package app.di.booking;

import app.analytics.AnalyticsSink;
import app.configuration.ConfigurationRepository;
import account.profile.ProfileRepository;
import app.location2.PaymentRepository;
import hu.e_2;
import zw.a_2;

/**
 * Builds a RentalSystemRepository from the configuration, payment, profile and analytics
 * dependencies.
 */
public final class BookingFlowProvider implements e_2<RentalSystemRepository> {
  private final a_2<ConfigurationRepository> reservationProvider;

  private final a_2<PaymentRepository> paymentProvider;

  private final a_2<ProfileRepository> cartProvider;

  private final a_2<AnalyticsSink> sessionProvider;

  public BookingFlowProvider(a_2<ConfigurationRepository> reservationProvider,
      a_2<PaymentRepository> paymentProvider, a_2<ProfileRepository> cartProvider,
      a_2<AnalyticsSink> sessionProvider) {
    this.reservationProvider = reservationProvider;
    this.paymentProvider = paymentProvider;
    this.cartProvider = cartProvider;
    this.sessionProvider = sessionProvider;
  }

  @Override
  public RentalSystemRepository get() {
    // Every get() resolves all four providers and returns a new repository instance, with nothing
    // cached here.
    return provideBookingFlow(reservationProvider.get(), paymentProvider.get(), cartProvider.get(), sessionProvider.get());
  }

  public static BookingFlowProvider create(a_2<ConfigurationRepository> reservationProvider,
      a_2<PaymentRepository> paymentProvider, a_2<ProfileRepository> cartProvider,
      a_2<AnalyticsSink> sessionProvider) {
    return new BookingFlowProvider(reservationProvider, paymentProvider, cartProvider, sessionProvider);
  }

  /**
   * Parameters are passed to the constructor in the same order they are declared. Reordering them
   * would misbind dependencies of different types only if the constructor signature changed too.
   */
  public static RentalSystemRepository provideBookingFlow(ConfigurationRepository reservationProvider,
      PaymentRepository paymentProvider, ProfileRepository cartProvider,
      AnalyticsSink sessionProvider) {
    return new RentalSystemRepository(reservationProvider, paymentProvider, cartProvider, sessionProvider);
  }
}
