/*
 * Builds a SharedPrefsDelegates from MigrationDependencies: get() reads the provider once and
 * passes the value to provideSessionHolder, which always constructs a new SharedPrefsDelegates.
 */
package app.di.network;

import app.prefs.migration.MigrationDependencies;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class SessionHolderProvider implements Factory<SharedPrefsDelegates> {
  private final Provider<MigrationDependencies> provider;

  public SessionHolderProvider(Provider<MigrationDependencies> provider) {
    this.provider = provider;
  }

  @Override
  public SharedPrefsDelegates get() {
    // No null check is needed here, unlike the module-backed factories, because a constructor call
    // cannot yield null.
    return provideSessionHolder(provider.get());
  }

  public static SessionHolderProvider create(Provider<MigrationDependencies> provider) {
    return new SessionHolderProvider(provider);
  }

  public static SharedPrefsDelegates provideSessionHolder(MigrationDependencies provider) {
    return new SharedPrefsDelegates(provider);
  }
}
