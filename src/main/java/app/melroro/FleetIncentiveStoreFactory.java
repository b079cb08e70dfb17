/*
 * Dagger Factory that produces a FleetIncentiveStore backed by a versioned JSON store holding an
 * optional SystemFleet. Each get resolves the store Provider and builds the result through the
 * static provide.
 */
package app.melroro;

import app.api.RxVersionedJsonStore;
import app.di.network.SystemFleet;
import app.extensions.Optional;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class FleetIncentiveStoreFactory implements Factory<FleetIncentiveStore> {
  private final Provider<RxVersionedJsonStore<Optional<SystemFleet>>> store1;

  public FleetIncentiveStoreFactory(Provider<RxVersionedJsonStore<Optional<SystemFleet>>> store1) {
    this.store1 = store1;
  }

  @Override
  public FleetIncentiveStore get() {
    return provide(store1.get());
  }

  public static FleetIncentiveStoreFactory create(
      Provider<RxVersionedJsonStore<Optional<SystemFleet>>> store1) {
    return new FleetIncentiveStoreFactory(store1);
  }

  /**
   * provide constructs a new FleetIncentiveStore every time it is called and keeps no reference to
   * it.
   */
  public static FleetIncentiveStore provide(
      RxVersionedJsonStore<Optional<SystemFleet>> store1) {
    return new FleetIncentiveStore(store1);
  }
}
