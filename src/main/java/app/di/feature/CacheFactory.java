package app.di.feature;

import app.api.RxVersionedJsonStore;
import app.extensions.Optional;
import app.provide.services.RegistrationProcessState;
import hu.e_2;
import hu.i_2;
import zw.a_2;

/**
 * Builds the versioned JSON store holding an Optional registration state, which allows an empty
 * state.
 */
public final class CacheFactory implements e_2<RxVersionedJsonStore<Optional<RegistrationProcessState>>> {
  private final a_2<RxVersionedJsonStore.Factory> builderProvider;

  private final a_2<RegistrationPrefsFactory> clientProvider;

  public CacheFactory(a_2<RxVersionedJsonStore.Factory> builderProvider,
      a_2<RegistrationPrefsFactory> clientProvider) {
    this.builderProvider = builderProvider;
    this.clientProvider = clientProvider;
  }

  @Override
  public RxVersionedJsonStore<Optional<RegistrationProcessState>> get() {
    // Both the store factory and the prefs factory are resolved on each call; the component wraps
    // this factory with hu.d_2.b.
    return provideCache(builderProvider.get(), clientProvider.get());
  }

  public static CacheFactory create(a_2<RxVersionedJsonStore.Factory> builderProvider,
      a_2<RegistrationPrefsFactory> clientProvider) {
    return new CacheFactory(builderProvider, clientProvider);
  }

  /**
   * Static form taking both dependencies directly; the module decides how builder and client
   * configure the store.
   */
  public static RxVersionedJsonStore<Optional<RegistrationProcessState>> provideCache(
      RxVersionedJsonStore.Factory builder, RegistrationPrefsFactory client) {
    // The module result goes through i_2.f, so whatever the module returns is what callers
    // receive.
    return i_2.f(RegistrationModule.INSTANCE.provideProcessStateHandler(builder, client));
  }
}
