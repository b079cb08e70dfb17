/*
 * Builds a RentalRepository for injection. It gathers a Retrofit, two error parsers, three error
 * mappers and an EventTracker from providers, then hands them with the held ApiServiceFactory to
 * that object's createRentalRepository. get() resolves every provider afresh on each call, and
 * provideRepository turns a null repository into NullPointerException.
 */
package app.di.network;

import app.rental.ApiErrorMapper;
import app.rental.CheckoutErrorParser;
import app.rental.HubErrorMapper;
import app.rental.RentalErrorMapper;
import app.rental.RentalRepository;
import app.rental.ReserveErrorParser;
import app.wiring.EventTracker;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import retrofit2.Retrofit;

public final class RepositoryFactory implements Factory<RentalRepository> {
  /**
   * This is kept directly rather than behind a Provider, so one ApiServiceFactory is the receiver
   * of createRentalRepository for every get() call.
   */
  private final ApiServiceFactory apiServiceFactory;

  private final Provider<Retrofit> retrofitProvider;

  /**
   * Each of the seven Provider fields is read only in get() and asked once per call, so a provider
   * that creates new objects yields fresh ones for every repository built.
   */
  private final Provider<ReserveErrorParser> reserveErrorParserProvider;

  private final Provider<RentalErrorMapper> rentalErrorMapperProvider;

  private final Provider<CheckoutErrorParser> checkoutErrorParserProvider;

  private final Provider<ApiErrorMapper> apiErrorMapperProvider;

  private final Provider<HubErrorMapper> hubErrorMapperProvider;

  private final Provider<EventTracker> eventTrackerProvider;

  public RepositoryFactory(ApiServiceFactory apiServiceFactory,
      Provider<Retrofit> retrofitProvider, Provider<ReserveErrorParser> reserveErrorParserProvider,
      Provider<RentalErrorMapper> rentalErrorMapperProvider,
      Provider<CheckoutErrorParser> checkoutErrorParserProvider,
      Provider<ApiErrorMapper> apiErrorMapperProvider,
      Provider<HubErrorMapper> hubErrorMapperProvider,
      Provider<EventTracker> eventTrackerProvider) {
    this.apiServiceFactory = apiServiceFactory;
    this.retrofitProvider = retrofitProvider;
    this.reserveErrorParserProvider = reserveErrorParserProvider;
    this.rentalErrorMapperProvider = rentalErrorMapperProvider;
    this.checkoutErrorParserProvider = checkoutErrorParserProvider;
    this.apiErrorMapperProvider = apiErrorMapperProvider;
    this.hubErrorMapperProvider = hubErrorMapperProvider;
    this.eventTrackerProvider = eventTrackerProvider;
  }

  @Override
  public RentalRepository get() {
    // The arguments are evaluated left to right in field order, Retrofit first and EventTracker
    // last; if any provider throws, later ones are not asked and no repository is built.
    return provideRepository(apiServiceFactory, retrofitProvider.get(),
        reserveErrorParserProvider.get(), rentalErrorMapperProvider.get(),
        checkoutErrorParserProvider.get(), apiErrorMapperProvider.get(),
        hubErrorMapperProvider.get(), eventTrackerProvider.get());
  }

  public static RepositoryFactory create(ApiServiceFactory apiServiceFactory,
      Provider<Retrofit> retrofitProvider, Provider<ReserveErrorParser> reserveErrorParserProvider,
      Provider<RentalErrorMapper> rentalErrorMapperProvider,
      Provider<CheckoutErrorParser> checkoutErrorParserProvider,
      Provider<ApiErrorMapper> apiErrorMapperProvider,
      Provider<HubErrorMapper> hubErrorMapperProvider,
      Provider<EventTracker> eventTrackerProvider) {
    return new RepositoryFactory(apiServiceFactory, retrofitProvider, reserveErrorParserProvider, rentalErrorMapperProvider, checkoutErrorParserProvider, apiErrorMapperProvider, hubErrorMapperProvider, eventTrackerProvider);
  }

  public static RentalRepository provideRepository(ApiServiceFactory apiServiceFactory,
      Retrofit retrofit, ReserveErrorParser reserveErrorParser,
      RentalErrorMapper rentalErrorMapper, CheckoutErrorParser checkoutErrorParser,
      ApiErrorMapper apiErrorMapper, HubErrorMapper hubErrorMapper, EventTracker eventTracker) {
    // This static form lets code that already holds all eight values build a repository without a
    // factory instance. Its parameters follow createRentalRepository's order, with
    // apiServiceFactory used as the receiver of the call.
    return Preconditions.checkNotNullFromProvides(apiServiceFactory.createRentalRepository(retrofit, reserveErrorParser, rentalErrorMapper, checkoutErrorParser, apiErrorMapper, hubErrorMapper, eventTracker));
  }
}
