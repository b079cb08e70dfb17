package app.account2;

import dagger.internal.Factory;

import app.di.rental2.VehicleConditionsStore;

import javax.inject.Provider;

/**
 * Unscoped. Each Account gets the VehicleConditionsStore resolved at the time of the get() call.
 */
public final class AccountFactory implements Factory<Account> {
  private final Provider<VehicleConditionsStore> sourceProvider;

  public AccountFactory(Provider<VehicleConditionsStore> sourceProvider) {
    this.sourceProvider = sourceProvider;
  }

  public static AccountFactory create(Provider<VehicleConditionsStore> sourceProvider) {
    return new AccountFactory(sourceProvider);
  }

  public static Account provide(VehicleConditionsStore source) {
    return new Account(source);
  }

  @Override
  public Account get() {
    return provide(sourceProvider.get());
  }
}
