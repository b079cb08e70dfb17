/*
 * Supplies a versioned JSON store of an Optional SystemFleet. AppStorage.INSTANCE.lastBrowsedStore
 * creates it from the RxVersionedJsonStore.Factory obtained on each get() call.
 */
package app.di.network;

import app.api.RxVersionedJsonStore;
import app.extensions.Optional;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ItemListFactory implements Factory<RxVersionedJsonStore<Optional<SystemFleet>>> {
  private final Provider<RxVersionedJsonStore.Factory> storeFactoryProvider;

  public ItemListFactory(Provider<RxVersionedJsonStore.Factory> storeFactoryProvider) {
    this.storeFactoryProvider = storeFactoryProvider;
  }

  @Override
  public RxVersionedJsonStore<Optional<SystemFleet>> get() {
    return provideItemList(storeFactoryProvider.get());
  }

  public static ItemListFactory create(Provider<RxVersionedJsonStore.Factory> storeFactoryProvider) {
    return new ItemListFactory(storeFactoryProvider);
  }

  public static RxVersionedJsonStore<Optional<SystemFleet>> provideItemList(
      RxVersionedJsonStore.Factory storeFactory) {
    // The null check applies to the store returned by lastBrowsedStore and raises
    // NullPointerException if it is null; an empty Optional held inside the store does not affect
    // this check.
    return Preconditions.checkNotNullFromProvides(
        AppStorage.INSTANCE.lastBrowsedStore(storeFactory));
  }
}
