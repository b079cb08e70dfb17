package app.activity;

import app.configuration.CheckoutAccuracyStore;
import app.location2.LocationProvider;

import hu.e_2;

/**
 * Builds RentalSettings from three providers, resolving each one on every get call.
 */
public final class CompositeFactory implements e_2<RentalSettings> {
  private final zw.a_2<ActivityCache> firstProvider;

  private final zw.a_2<LocationProvider> secondProvider;

  private final zw.a_2<CheckoutAccuracyStore> thirdProvider;

  public CompositeFactory(zw.a_2<ActivityCache> firstProvider,
      zw.a_2<LocationProvider> secondProvider, zw.a_2<CheckoutAccuracyStore> thirdProvider) {
    this.firstProvider = firstProvider;
    this.secondProvider = secondProvider;
    this.thirdProvider = thirdProvider;
  }

  @Override
  public RentalSettings get() {
    // The providers are resolved in constructor order, and each call produces a fresh
    // RentalSettings rather than a cached one.
    return newInstance(firstProvider.get(), secondProvider.get(), thirdProvider.get());
  }

  public static CompositeFactory create(zw.a_2<ActivityCache> firstProvider,
      zw.a_2<LocationProvider> secondProvider, zw.a_2<CheckoutAccuracyStore> thirdProvider) {
    return new CompositeFactory(firstProvider, secondProvider, thirdProvider);
  }

  /**
   * The argument order must match the RentalSettings constructor, because callers can bypass get
   * and wire the dependencies directly.
   */
  public static RentalSettings newInstance(ActivityCache firstParam,
      LocationProvider secondParam, CheckoutAccuracyStore thirdParam) {
    return new RentalSettings(firstParam, secondParam, thirdParam);
  }
}
