package app.activity;

import app.incentive.map.ZoneIncentiveController;

import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import javax.inject.Provider;
import dagger.Lazy;

/**
 * Builds IncentiveZoneMonitor. The RentalVehicleStream is passed as a wrapped provider rather than
 * as a resolved instance.
 */
public final class AggregateFactory implements Factory<IncentiveZoneMonitor> {
  private final Provider<ZoneIncentiveController> firstProvider;

  private final Provider<RentalVehicleStream> secondProvider;

  private final Provider<RentalSettings> thirdProvider;

  public AggregateFactory(Provider<ZoneIncentiveController> firstProvider,
      Provider<RentalVehicleStream> secondProvider, Provider<RentalSettings> thirdProvider) {
    this.firstProvider = firstProvider;
    this.secondProvider = secondProvider;
    this.thirdProvider = thirdProvider;
  }

  @Override
  public IncentiveZoneMonitor get() {
    // The stream provider is handed over through DoubleCheck.lazy instead of get, so the stream is not
    // created while the monitor is being built.
    return newInstance(
        firstProvider.get(), DoubleCheck.lazy(secondProvider), thirdProvider.get());
  }

  public static AggregateFactory create(Provider<ZoneIncentiveController> firstProvider,
      Provider<RentalVehicleStream> secondProvider, Provider<RentalSettings> thirdProvider) {
    return new AggregateFactory(firstProvider, secondProvider, thirdProvider);
  }

  /**
   * The second parameter is an Lazy handle, not a RentalVehicleStream, so the caller decides
   * when the stream is obtained.
   */
  public static IncentiveZoneMonitor newInstance(
      ZoneIncentiveController firstParam, Lazy<RentalVehicleStream> secondParam,
      RentalSettings thirdParam) {
    return new IncentiveZoneMonitor(firstParam, secondParam, thirdParam);
  }
}
