/*
 * Supplies an RxDataStore of Preferences for injection: get() takes a Context from its provider
 * and hands it to provideAccountStorage, which returns the store that
 * AppStorage.INSTANCE.provideFirebaseTokenSyncPrefs builds for that Context.
 */
package app.di.network;

import android.content.Context;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import androidx.datastore.preferences.core.Preferences;
import androidx.datastore.rxjava2.RxDataStore;

public final class AccountStorageFactory implements Factory<RxDataStore<Preferences>> {
  private final Provider<Context> contextProvider;

  public AccountStorageFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public RxDataStore<Preferences> get() {
    // Nothing is cached here, so each get() call fetches a Context and runs the whole provide path
    // again.
    return provideAccountStorage(contextProvider.get());
  }

  public static AccountStorageFactory create(Provider<Context> contextProvider) {
    return new AccountStorageFactory(contextProvider);
  }

  public static RxDataStore<Preferences> provideAccountStorage(Context context) {
    return Preconditions.checkNotNullFromProvides(
        AppStorage.INSTANCE.provideFirebaseTokenSyncPrefs(context));
  }
}
