package app.account.header;

import app.activity.ActivityController;
import app.payment.viewmodel.FleetRepository;
import com.quavedor.feature.main.ExternalRentalHandler;
import com.google.gson.Gson;
import hu.e_2;
import zw.a_2;

/**
 * Provides ExternalRentalHandler from ActivityController, FleetRepository and Gson.
 */
public final class ExternalRentalHandlerProvider implements e_2<ExternalRentalHandler> {
  private final a_2<ActivityController> rentalRepositoryProvider;

  private final a_2<FleetRepository> clientProvider;

  private final a_2<Gson> gsonProvider;

  public ExternalRentalHandlerProvider(a_2<ActivityController> rentalRepositoryProvider,
      a_2<FleetRepository> clientProvider, a_2<Gson> gsonProvider) {
    this.rentalRepositoryProvider = rentalRepositoryProvider;
    this.clientProvider = clientProvider;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public ExternalRentalHandler get() {
    // All three dependencies are fetched on each call, and a new handler is returned each time.
    return provideExternalRentalHandler(rentalRepositoryProvider.get(), clientProvider.get(), gsonProvider.get());
  }

  public static ExternalRentalHandlerProvider create(
      a_2<ActivityController> rentalRepositoryProvider,
      a_2<FleetRepository> clientProvider, a_2<Gson> gsonProvider) {
    return new ExternalRentalHandlerProvider(rentalRepositoryProvider, clientProvider, gsonProvider);
  }

  /**
   * Arguments reach the constructor in declaration order: the controller, then the repository,
   * then Gson.
   */
  public static ExternalRentalHandler provideExternalRentalHandler(
      ActivityController rentalRepositoryProvider, FleetRepository clientProvider, Gson gsonProvider) {
    return new ExternalRentalHandler(rentalRepositoryProvider, clientProvider, gsonProvider);
  }
}
