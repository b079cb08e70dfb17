/*
 * Supplies an RxDataStore of Preferences obtained from AppStorage.INSTANCE.providePromoCodePrefs
 * for the Context its provider returns, with get() going through the static
 * provideSettingsStorage.
 */
package app.di.network;

import android.content.Context;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import androidx.datastore.preferences.core.Preferences;
import androidx.datastore.rxjava2.RxDataStore;

public final class SettingsStorageFactory implements Factory<RxDataStore<Preferences>> {
  private final Provider<Context> contextProvider;

  public SettingsStorageFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public RxDataStore<Preferences> get() {
    return provideSettingsStorage(contextProvider.get());
  }

  public static SettingsStorageFactory create(Provider<Context> contextProvider) {
    return new SettingsStorageFactory(contextProvider);
  }

  public static RxDataStore<Preferences> provideSettingsStorage(Context context) {
    // If providePromoCodePrefs returns null, checkNotNullFromProvides throws NullPointerException
    // instead of injecting null; a fresh Context is fetched on every get() call.
    return Preconditions.checkNotNullFromProvides(
        AppStorage.INSTANCE.providePromoCodePrefs(context));
  }
}
