/*
 * Builds a VehicleDetailsMerger from a VehicleConditionsStore: get() pulls the store from the held
 * provider and passes it to the static provide, which constructs a new merger on every call.
 */
package app.account2;

import dagger.internal.Factory;

import app.di.rental2.VehicleConditionsStore;

import javax.inject.Provider;

/**
 * Unscoped. Each VehicleDetailsMerger gets the VehicleConditionsStore resolved at the time of the get() call.
 */
public final class AccountFactory implements Factory<VehicleDetailsMerger> {
  private final Provider<VehicleConditionsStore> sourceProvider;

  public AccountFactory(Provider<VehicleConditionsStore> sourceProvider) {
    this.sourceProvider = sourceProvider;
  }

  public static AccountFactory create(Provider<VehicleConditionsStore> sourceProvider) {
    return new AccountFactory(sourceProvider);
  }

  /**
   * Callable without a factory instance when the store is already resolved.
   */
  public static VehicleDetailsMerger provide(VehicleConditionsStore source) {
    return new VehicleDetailsMerger(source);
  }

  @Override
  public VehicleDetailsMerger get() {
    return provide(sourceProvider.get());
  }
}
