/*
 * Builds RentalSettings from a SystemTimeDeltaProvider, a LocationRepository and a
 * CheckoutAccuracyStore. SingletonFactory in this package needs no dependencies and can serve as
 * the first provider, but its get builds a new SystemTimeDeltaProvider on every call.
 * RentalSettings is the third dependency of AggregateFactory.
 */
package app.activity;

import app.configuration.CheckoutAccuracyStore;
import app.location2.LocationRepository;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class CompositeFactory implements Factory<RentalSettings> {
  private final Provider<SystemTimeDeltaProvider> firstProvider;

  private final Provider<LocationRepository> secondProvider;

  private final Provider<CheckoutAccuracyStore> thirdProvider;

  public CompositeFactory(Provider<SystemTimeDeltaProvider> firstProvider,
      Provider<LocationRepository> secondProvider, Provider<CheckoutAccuracyStore> thirdProvider) {
    this.firstProvider = firstProvider;
    this.secondProvider = secondProvider;
    this.thirdProvider = thirdProvider;
  }

  @Override
  public RentalSettings get() {
    // Asks the three providers once each, in order, and builds one new RentalSettings. A failing
    // provider stops the call before later providers are asked.
    return newInstance(firstProvider.get(), secondProvider.get(), thirdProvider.get());
  }

  public static CompositeFactory create(Provider<SystemTimeDeltaProvider> firstProvider,
      Provider<LocationRepository> secondProvider, Provider<CheckoutAccuracyStore> thirdProvider) {
    return new CompositeFactory(firstProvider, secondProvider, thirdProvider);
  }

  public static RentalSettings newInstance(SystemTimeDeltaProvider firstParam,
      LocationRepository secondParam, CheckoutAccuracyStore thirdParam) {
    return new RentalSettings(firstParam, secondParam, thirdParam);
  }
}
