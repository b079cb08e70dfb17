package app.activity;

import app.incentive.map.ZoneIncentiveController;

import hu.d_2;
import hu.e_2;

/**
 * Builds IncentiveZoneMonitor. The RentalVehicleStream is passed as a wrapped provider rather than
 * as a resolved instance.
 */
public final class AggregateFactory implements e_2<IncentiveZoneMonitor> {
  private final zw.a_2<ZoneIncentiveController> firstProvider;

  private final zw.a_2<RentalVehicleStream> secondProvider;

  private final zw.a_2<RentalSettings> thirdProvider;

  public AggregateFactory(zw.a_2<ZoneIncentiveController> firstProvider,
      zw.a_2<RentalVehicleStream> secondProvider, zw.a_2<RentalSettings> thirdProvider) {
    this.firstProvider = firstProvider;
    this.secondProvider = secondProvider;
    this.thirdProvider = thirdProvider;
  }

  @Override
  public IncentiveZoneMonitor get() {
    // The stream provider is handed over through d_2.a instead of get, so the stream is not
    // created while the monitor is being built.
    return newInstance(
        firstProvider.get(), d_2.a(secondProvider), thirdProvider.get());
  }

  public static AggregateFactory create(zw.a_2<ZoneIncentiveController> firstProvider,
      zw.a_2<RentalVehicleStream> secondProvider, zw.a_2<RentalSettings> thirdProvider) {
    return new AggregateFactory(firstProvider, secondProvider, thirdProvider);
  }

  /**
   * The second parameter is an eu.a_2 handle, not a RentalVehicleStream, so the caller decides
   * when the stream is obtained.
   */
  public static IncentiveZoneMonitor newInstance(
      ZoneIncentiveController firstParam, eu.a_2<RentalVehicleStream> secondParam,
      RentalSettings thirdParam) {
    return new IncentiveZoneMonitor(firstParam, secondParam, thirdParam);
  }
}
