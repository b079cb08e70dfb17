/*
 * Supplies a versioned JSON store of an Optional ConfigWithTimestamp.
 * AppStorage.INSTANCE.configurationStore builds it from a store factory and a
 * SharedPrefsDelegates, and provideRentalDetail turns a null store into NullPointerException.
 */
package app.di.network;

import app.api.RxVersionedJsonStore;
import app.configuration.ConfigWithTimestamp;
import app.extensions.Optional;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class RentalDetailFactory implements Factory<RxVersionedJsonStore<Optional<ConfigWithTimestamp>>> {
  private final Provider<RxVersionedJsonStore.Factory> storeFactoryProvider;

  /**
   * This is the second input to configurationStore, next to the store factory, and like the first
   * it is resolved again on every get() call.
   */
  private final Provider<SharedPrefsDelegates> prefsProvider;

  public RentalDetailFactory(Provider<RxVersionedJsonStore.Factory> storeFactoryProvider,
      Provider<SharedPrefsDelegates> prefsProvider) {
    this.storeFactoryProvider = storeFactoryProvider;
    this.prefsProvider = prefsProvider;
  }

  @Override
  public RxVersionedJsonStore<Optional<ConfigWithTimestamp>> get() {
    // Java evaluates these arguments left to right, so the store factory provider is asked before
    // the prefs provider; if either one throws, no store is built.
    return provideRentalDetail(storeFactoryProvider.get(), prefsProvider.get());
  }

  public static RentalDetailFactory create(
      Provider<RxVersionedJsonStore.Factory> storeFactoryProvider,
      Provider<SharedPrefsDelegates> prefsProvider) {
    return new RentalDetailFactory(storeFactoryProvider, prefsProvider);
  }

  public static RxVersionedJsonStore<Optional<ConfigWithTimestamp>> provideRentalDetail(
      RxVersionedJsonStore.Factory storeFactory, SharedPrefsDelegates prefs) {
    return Preconditions.checkNotNullFromProvides(
        AppStorage.INSTANCE.configurationStore(storeFactory, prefs));
  }
}
