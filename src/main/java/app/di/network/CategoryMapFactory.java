/*
 * Supplies a versioned JSON store that holds a Map from String keys to lists of Fleet.
 * AppStorage.INSTANCE.systemFleetsStore builds it from the RxVersionedJsonStore.Factory that the
 * provider yields on each get() call.
 */
package app.di.network;

import app.api.RxVersionedJsonStore;
import app.payment.viewmodel.Fleet;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import java.util.List;
import java.util.Map;
import javax.inject.Provider;

public final class CategoryMapFactory implements Factory<RxVersionedJsonStore<Map<String, List<Fleet>>>> {
  private final Provider<RxVersionedJsonStore.Factory> storeFactoryProvider;

  public CategoryMapFactory(Provider<RxVersionedJsonStore.Factory> storeFactoryProvider) {
    this.storeFactoryProvider = storeFactoryProvider;
  }

  @Override
  public RxVersionedJsonStore<Map<String, List<Fleet>>> get() {
    return provideCategoryMap(storeFactoryProvider.get());
  }

  public static CategoryMapFactory create(
      Provider<RxVersionedJsonStore.Factory> storeFactoryProvider) {
    return new CategoryMapFactory(storeFactoryProvider);
  }

  public static RxVersionedJsonStore<Map<String, List<Fleet>>> provideCategoryMap(
      RxVersionedJsonStore.Factory storeFactory) {
    // Because provideCategoryMap is static, code that already has a store factory can call it
    // without an instance. If systemFleetsStore returns null, checkNotNullFromProvides throws
    // NullPointerException rather than letting null be injected.
    return Preconditions.checkNotNullFromProvides(
        AppStorage.INSTANCE.systemFleetsStore(storeFactory));
  }
}
