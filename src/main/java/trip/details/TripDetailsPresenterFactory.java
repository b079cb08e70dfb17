/*
 * Dagger factory for TripDetailsPresenter that keeps six providers, one per presenter constructor
 * argument, and builds a new presenter on every get() with nothing cached. Field names do not
 * follow the types they supply: settingsProvider yields a HistoryApi, clockProvider a
 * RentalSystemRepository and navigatorProvider a HiddenVehicleFilter, so match by type when
 * editing.
 */
package trip.details;

import app.configuration.HiddenVehicleFilter;
import app.di.booking.RentalSystemRepository;
import app.extensions.PhoneNumberFormatter;
import app.extensions.StaticMapUrlProvider;
import app.geocoding.ReverseGeocoder;
import com.quavedor.feature.trips.tripdetails.TripDetailsPresenter;
import history.HistoryApi;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class TripDetailsPresenterFactory implements Factory<TripDetailsPresenter> {
  private final Provider<HistoryApi> settingsProvider;

  private final Provider<StaticMapUrlProvider> preferencesProvider;

  private final Provider<ReverseGeocoder> tripRepositoryProvider;

  private final Provider<RentalSystemRepository> clockProvider;

  private final Provider<PhoneNumberFormatter> analyticsProvider;

  private final Provider<HiddenVehicleFilter> navigatorProvider;

  /**
   * Only stores the providers; none is resolved here, so dependencies are first requested when
   * get() runs.
   */
  public TripDetailsPresenterFactory(
      Provider<HistoryApi> settingsProvider,
      Provider<StaticMapUrlProvider> preferencesProvider,
      Provider<ReverseGeocoder> tripRepositoryProvider,
      Provider<RentalSystemRepository> clockProvider,
      Provider<PhoneNumberFormatter> analyticsProvider,
      Provider<HiddenVehicleFilter> navigatorProvider) {
    this.settingsProvider = settingsProvider;
    this.preferencesProvider = preferencesProvider;
    this.tripRepositoryProvider = tripRepositoryProvider;
    this.clockProvider = clockProvider;
    this.analyticsProvider = analyticsProvider;
    this.navigatorProvider = navigatorProvider;
  }

  /**
   * Static alias for the constructor with the same parameter order.
   */
  public static TripDetailsPresenterFactory create(
      Provider<HistoryApi> settingsProvider,
      Provider<StaticMapUrlProvider> preferencesProvider,
      Provider<ReverseGeocoder> tripRepositoryProvider,
      Provider<RentalSystemRepository> clockProvider,
      Provider<PhoneNumberFormatter> analyticsProvider,
      Provider<HiddenVehicleFilter> navigatorProvider) {
    return new TripDetailsPresenterFactory(
        settingsProvider,
        preferencesProvider,
        tripRepositoryProvider,
        clockProvider,
        analyticsProvider,
        navigatorProvider);
  }

  /**
   * Arguments go positionally to the TripDetailsPresenter constructor, from the HistoryApi to the
   * HiddenVehicleFilter; callers that already hold all six can skip the providers.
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
   * Resolves each provider once per call, in field order, and hands the results to newInstance, so
   * two get() calls yield two presenters.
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
