package trip.details;

import app.configuration.HiddenVehicleFilter;
import app.di.booking.RentalSystemRepository;
import app.extensions.PhoneNumberFormatter;
import app.extensions.StaticMapUrlProvider;
import app.geocoding.ReverseGeocoder;
import com.quavedor.feature.trips.tripdetails.TripDetailsPresenter;
import history.HistoryApi;
import hu.e_2;
import zw.a_2;

/**
 * Builds a new TripDetailsPresenter on every get() and caches nothing, so each call reads every
 * provider again.
 */
public final class TripDetailsPresenterFactory implements e_2<TripDetailsPresenter> {
  private final a_2<HistoryApi> settingsProvider;

  private final a_2<StaticMapUrlProvider> preferencesProvider;

  private final a_2<ReverseGeocoder> tripRepositoryProvider;

  private final a_2<RentalSystemRepository> clockProvider;

  private final a_2<PhoneNumberFormatter> analyticsProvider;

  private final a_2<HiddenVehicleFilter> navigatorProvider;

  /**
   * Providers are only stored here; nothing is resolved until get() is called.
   */
  public TripDetailsPresenterFactory(
      a_2<HistoryApi> settingsProvider,
      a_2<StaticMapUrlProvider> preferencesProvider,
      a_2<ReverseGeocoder> tripRepositoryProvider,
      a_2<RentalSystemRepository> clockProvider,
      a_2<PhoneNumberFormatter> analyticsProvider,
      a_2<HiddenVehicleFilter> navigatorProvider) {
    this.settingsProvider = settingsProvider;
    this.preferencesProvider = preferencesProvider;
    this.tripRepositoryProvider = tripRepositoryProvider;
    this.clockProvider = clockProvider;
    this.analyticsProvider = analyticsProvider;
    this.navigatorProvider = navigatorProvider;
  }

  public static TripDetailsPresenterFactory create(
      a_2<HistoryApi> settingsProvider,
      a_2<StaticMapUrlProvider> preferencesProvider,
      a_2<ReverseGeocoder> tripRepositoryProvider,
      a_2<RentalSystemRepository> clockProvider,
      a_2<PhoneNumberFormatter> analyticsProvider,
      a_2<HiddenVehicleFilter> navigatorProvider) {
    return new TripDetailsPresenterFactory(
        settingsProvider,
        preferencesProvider,
        tripRepositoryProvider,
        clockProvider,
        analyticsProvider,
        navigatorProvider);
  }

  /**
   * Argument order must match the TripDetailsPresenter constructor: HistoryApi,
   * StaticMapUrlProvider, ReverseGeocoder, RentalSystemRepository, PhoneNumberFormatter, then
   * HiddenVehicleFilter. No provider is involved, so it works when the values are already at hand.
   */
  public static TripDetailsPresenter newInstance(
      HistoryApi settings,
      StaticMapUrlProvider preferences,
      ReverseGeocoder tripRepository,
      RentalSystemRepository clock,
      PhoneNumberFormatter analytics,
      HiddenVehicleFilter navigator) {
    return new TripDetailsPresenter(
        settings, preferences, tripRepository, clock, analytics, navigator);
  }

  /**
   * Calls get() once on each provider, in constructor order, at the moment of the call.
   */
  @Override
  public TripDetailsPresenter get() {
    return newInstance(
        settingsProvider.get(),
        preferencesProvider.get(),
        tripRepositoryProvider.get(),
        clockProvider.get(),
        analyticsProvider.get(),
        navigatorProvider.get());
  }
}
