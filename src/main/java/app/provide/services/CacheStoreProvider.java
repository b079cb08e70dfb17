/*
 * Dagger factory for RegistrationRepository2. The field named contextProvider supplies an
 * RxDataStore of Preferences, and keyValueProvider supplies a versioned JSON store holding an
 * Optional RegistrationProcessState. get() resolves both on each call and builds a new repository
 * from them.
 */
package app.provide.services;

import androidx.datastore.rxjava2.RxDataStore;
import androidx.datastore.preferences.core.Preferences;

import app.api.RxVersionedJsonStore;
import app.extensions.Optional;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CacheStoreProvider implements Factory<RegistrationRepository2> {
  private final Provider<RxDataStore<Preferences>> contextProvider;

  /**
   * Yields the store that is passed to the repository as its second argument, named dataStore in
   * newInstance.
   */
  private final Provider<RxVersionedJsonStore<Optional<RegistrationProcessState>>> keyValueProvider;

  public CacheStoreProvider(Provider<RxDataStore<Preferences>> contextProvider,
      Provider<RxVersionedJsonStore<Optional<RegistrationProcessState>>> keyValueProvider) {
    this.contextProvider = contextProvider;
    this.keyValueProvider = keyValueProvider;
  }

  @Override
  public RegistrationRepository2 get() {
    return newInstance(contextProvider.get(), keyValueProvider.get());
  }

  public static CacheStoreProvider create(Provider<RxDataStore<Preferences>> contextProvider,
      Provider<RxVersionedJsonStore<Optional<RegistrationProcessState>>> keyValueProvider) {
    return new CacheStoreProvider(contextProvider, keyValueProvider);
  }

  /**
   * The preferences store goes first and the versioned JSON store second, matching the order get()
   * uses.
   */
  public static RegistrationRepository2 newInstance(RxDataStore<Preferences> prefs,
      RxVersionedJsonStore<Optional<RegistrationProcessState>> dataStore) {
    return new RegistrationRepository2(prefs, dataStore);
  }
}
