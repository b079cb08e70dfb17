package app.di.feature;

import app.api.RxVersionedJsonStore;
import app.extensions.Optional;
import app.provide.services.RegistrationProcessState;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Builds the versioned JSON store holding an Optional registration state, which allows an empty
 * state.
 */
public final class CacheFactory implements Factory<RxVersionedJsonStore<Optional<RegistrationProcessState>>> {
  private final Provider<RxVersionedJsonStore.Factory> builderProvider;

  private final Provider<EfRegistrationSharedPrefsMigrationFactory> clientProvider;

  public CacheFactory(Provider<RxVersionedJsonStore.Factory> builderProvider,
      Provider<EfRegistrationSharedPrefsMigrationFactory> clientProvider) {
    this.builderProvider = builderProvider;
    this.clientProvider = clientProvider;
  }

  @Override
  public RxVersionedJsonStore<Optional<RegistrationProcessState>> get() {
    // Both the store factory and the prefs factory are resolved on each call; the component wraps
    // this factory with DoubleCheck.provider.
    return provideCache(builderProvider.get(), clientProvider.get());
  }

  public static CacheFactory create(Provider<RxVersionedJsonStore.Factory> builderProvider,
      Provider<EfRegistrationSharedPrefsMigrationFactory> clientProvider) {
    return new CacheFactory(builderProvider, clientProvider);
  }

  /**
   * Static form taking both dependencies directly; the module decides how builder and client
   * configure the store.
   */
  public static RxVersionedJsonStore<Optional<RegistrationProcessState>> provideCache(
      RxVersionedJsonStore.Factory builder, EfRegistrationSharedPrefsMigrationFactory client) {
    // The module result goes through Preconditions.checkNotNullFromProvides, so whatever the module returns is what callers
    // receive.
    return Preconditions.checkNotNullFromProvides(RegistrationModule.INSTANCE.provideProcessStateHandler(builder, client));
  }
}
