package app.di.feature;

import android.content.Context;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import androidx.datastore.rxjava2.RxDataStore;
import androidx.datastore.preferences.core.Preferences;

/**
 * Supplies the registration preference store built from the context and the prefs factory.
 */
public final class StoreFactory implements Factory<RxDataStore<Preferences>> {
  private final Provider<Context> contextProvider;

  private final Provider<EfRegistrationSharedPrefsMigrationFactory> clientProvider;

  public StoreFactory(Provider<Context> contextProvider,
      Provider<EfRegistrationSharedPrefsMigrationFactory> clientProvider) {
    this.contextProvider = contextProvider;
    this.clientProvider = clientProvider;
  }

  @Override
  public RxDataStore<Preferences> get() {
    // Resolves both providers on every call, so reuse has to come from the DoubleCheck.provider wrapper in the
    // component.
    return provideStore(contextProvider.get(), clientProvider.get());
  }

  public static StoreFactory create(Provider<Context> contextProvider,
      Provider<EfRegistrationSharedPrefsMigrationFactory> clientProvider) {
    return new StoreFactory(contextProvider, clientProvider);
  }

  public static RxDataStore<Preferences> provideStore(Context context,
      EfRegistrationSharedPrefsMigrationFactory client) {
    // The module result goes through Preconditions.checkNotNullFromProvides before it is returned.
    return Preconditions.checkNotNullFromProvides(RegistrationModule.INSTANCE.provideRegistrationPrefs(context, client));
  }
}
