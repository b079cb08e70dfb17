package app.di.network;

import android.content.Context;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import prefs.Preferences;
import storage.PreferenceStore;

/**
 * Each get() fetches the Context again and asks AppStorage for the firebaseTokenSyncPrefs store.
 */
public final class AccountStorageFactory implements Factory<PreferenceStore<Preferences>> {
  private final Provider<Context> contextProvider;

  public AccountStorageFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public PreferenceStore<Preferences> get() {
    return provideAccountStorage(contextProvider.get());
  }

  public static AccountStorageFactory create(Provider<Context> contextProvider) {
    return new AccountStorageFactory(contextProvider);
  }

  /**
   * Throws NullPointerException if that store is null.
   */
  public static PreferenceStore<Preferences> provideAccountStorage(Context context) {
    return Preconditions.checkNotNullFromProvides(
        AppStorage.INSTANCE.firebaseTokenSyncPrefs(context));
  }
}
