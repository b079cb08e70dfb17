/*
 * Supplies a VehicleConditionsStore to Dagger, built from a VehicleDataRepository, a
 * UserSessionState, an ActivityController and an AvailabilitySource, and RentalFactory_Factory
 * takes that store as an input. Field and parameter names here do not follow the types they hold,
 * so go by type when wiring.
 */
package app.di.rental2;

import app.activity.ActivityController;
import app.di.booking.AvailabilitySource;
import app.vehicles.VehicleDataRepository;

import auth2.UserSessionState;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RentalPresenter_Factory implements Factory<VehicleConditionsStore> {
  private final Provider<VehicleDataRepository> sessionProvider;

  private final Provider<UserSessionState> pricingProvider;

  private final Provider<ActivityController> vehicleProvider;

  private final Provider<AvailabilitySource> paymentProvider;

  public RentalPresenter_Factory(Provider<VehicleDataRepository> sessionProvider,
      Provider<UserSessionState> pricingProvider, Provider<ActivityController> vehicleProvider,
      Provider<AvailabilitySource> paymentProvider) {
    this.sessionProvider = sessionProvider;
    this.pricingProvider = pricingProvider;
    this.vehicleProvider = vehicleProvider;
    this.paymentProvider = paymentProvider;
  }

  @Override
  public VehicleConditionsStore get() {
    // Each call resolves all four providers in field order and returns a new store; nothing is
    // cached.
    return newInstance(sessionProvider.get(), pricingProvider.get(), vehicleProvider.get(), paymentProvider.get());
  }

  public static RentalPresenter_Factory create(
      Provider<VehicleDataRepository> sessionProvider,
      Provider<UserSessionState> pricingProvider, Provider<ActivityController> vehicleProvider,
      Provider<AvailabilitySource> paymentProvider) {
    return new RentalPresenter_Factory(sessionProvider, pricingProvider, vehicleProvider, paymentProvider);
  }

  /**
   * All four parameter types differ, so the compiler rejects arguments given in the wrong order.
   */
  public static VehicleConditionsStore newInstance(VehicleDataRepository session,
      UserSessionState pricingRepository, ActivityController vehicleController,
      AvailabilitySource paymentMethodRepository) {
    return new VehicleConditionsStore(session, pricingRepository, vehicleController, paymentMethodRepository);
  }
}
