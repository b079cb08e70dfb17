/*
 * Supplies ExternalRentalHandler objects for dependency injection: each get() call queries the
 * three stored providers once and passes their results, in order, to the handler's constructor.
 * The static create and provideExternalRentalHandler methods let callers build the provider or a
 * handler directly without needing an instance of this class.
 */
package app.account.header;

import app.activity.ActivityController;
import app.payment.viewmodel.FleetRepository;
import com.quavedor.feature.main.ExternalRentalHandler;
import com.google.gson.Gson;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class ExternalRentalHandlerProvider implements Factory<ExternalRentalHandler> {
  private final Provider<ActivityController> rentalRepositoryProvider;

  private final Provider<FleetRepository> clientProvider;

  private final Provider<Gson> gsonProvider;

  public ExternalRentalHandlerProvider(Provider<ActivityController> rentalRepositoryProvider,
      Provider<FleetRepository> clientProvider, Provider<Gson> gsonProvider) {
    this.rentalRepositoryProvider = rentalRepositoryProvider;
    this.clientProvider = clientProvider;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public ExternalRentalHandler get() {
    // All three providers are asked again on each call and a new handler is constructed, so
    // nothing is cached here; any sharing depends on how the supplied providers behave.
    return provideExternalRentalHandler(rentalRepositoryProvider.get(), clientProvider.get(), gsonProvider.get());
  }

  public static ExternalRentalHandlerProvider create(
      Provider<ActivityController> rentalRepositoryProvider,
      Provider<FleetRepository> clientProvider, Provider<Gson> gsonProvider) {
    return new ExternalRentalHandlerProvider(rentalRepositoryProvider, clientProvider, gsonProvider);
  }

  public static ExternalRentalHandler provideExternalRentalHandler(
      ActivityController rentalRepositoryProvider, FleetRepository clientProvider, Gson gsonProvider) {
    return new ExternalRentalHandler(rentalRepositoryProvider, clientProvider, gsonProvider);
  }
}
