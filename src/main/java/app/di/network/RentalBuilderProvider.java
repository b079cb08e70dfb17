/*
 * Supplies an RxVersionedJsonStore that holds a set of integers and is built by
 * AppStorage.hiddenVehicleModelsStore from a store factory and a SharedPrefsDelegates. get()
 * resolves both providers on each call and passes the values to provideRentalBuilder, which
 * forwards them to AppStorage.INSTANCE and rejects a null store.
 */
package app.di.network;

import app.api.RxVersionedJsonStore;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import java.util.Set;
import javax.inject.Provider;

public final class RentalBuilderProvider implements Factory<RxVersionedJsonStore<Set<Integer>>> {
  private final Provider<RxVersionedJsonStore.Factory> builderProvider;

  private final Provider<SharedPrefsDelegates> sessionHolderProvider;

  public RentalBuilderProvider(Provider<RxVersionedJsonStore.Factory> builderProvider,
      Provider<SharedPrefsDelegates> sessionHolderProvider) {
    this.builderProvider = builderProvider;
    this.sessionHolderProvider = sessionHolderProvider;
  }

  @Override
  public RxVersionedJsonStore<Set<Integer>> get() {
    return provideRentalBuilder(builderProvider.get(), sessionHolderProvider.get());
  }

  public static RentalBuilderProvider create(
      Provider<RxVersionedJsonStore.Factory> builderProvider,
      Provider<SharedPrefsDelegates> sessionHolderProvider) {
    return new RentalBuilderProvider(builderProvider, sessionHolderProvider);
  }

  public static RxVersionedJsonStore<Set<Integer>> provideRentalBuilder(
      RxVersionedJsonStore.Factory builderProvider, SharedPrefsDelegates sessionHolderProvider) {
    // Unlike the Retrofit factories in this package, no module object is stored here; the call
    // goes to the shared AppStorage.INSTANCE, and a null store raises a NullPointerException.
    return Preconditions.checkNotNullFromProvides(AppStorage.INSTANCE.hiddenVehicleModelsStore(builderProvider, sessionHolderProvider));
  }
}
