package app.di.network;

import app.api.RxVersionedJsonStore;
import hu.e_2;
import hu.i_2;
import java.util.Set;
import zw.a_2;

/**
 * Provides the store of hidden vehicle model ids, a Set of Integer, built by AppStorage.
 */
public final class RentalBuilderProvider implements e_2<RxVersionedJsonStore<Set<Integer>>> {
  private final a_2<RxVersionedJsonStore.Factory> builderProvider;

  private final a_2<SharedPrefsDelegates> sessionHolderProvider;

  public RentalBuilderProvider(a_2<RxVersionedJsonStore.Factory> builderProvider,
      a_2<SharedPrefsDelegates> sessionHolderProvider) {
    this.builderProvider = builderProvider;
    this.sessionHolderProvider = sessionHolderProvider;
  }

  @Override
  public RxVersionedJsonStore<Set<Integer>> get() {
    // Both dependencies are resolved on every call, the factory before the prefs delegates.
    return provideRentalBuilder(builderProvider.get(), sessionHolderProvider.get());
  }

  public static RentalBuilderProvider create(
      a_2<RxVersionedJsonStore.Factory> builderProvider,
      a_2<SharedPrefsDelegates> sessionHolderProvider) {
    return new RentalBuilderProvider(builderProvider, sessionHolderProvider);
  }

  /**
   * Static form for callers that already hold both the factory and the SharedPrefsDelegates.
   */
  public static RxVersionedJsonStore<Set<Integer>> provideRentalBuilder(
      RxVersionedJsonStore.Factory builderProvider, SharedPrefsDelegates sessionHolderProvider) {
    // Delegates to AppStorage.INSTANCE.hiddenVehicleModelsStore, passing the factory first and the
    // delegates second.
    return i_2.f(AppStorage.INSTANCE.hiddenVehicleModelsStore(builderProvider, sessionHolderProvider));
  }
}
