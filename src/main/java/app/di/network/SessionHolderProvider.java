package app.di.network;

import app.prefs.migration.MigrationDependencies;
import hu.e_2;
import zw.a_2;

/**
 * Creates a new SharedPrefsDelegates per get(), because this class caches nothing.
 */
public final class SessionHolderProvider implements e_2<SharedPrefsDelegates> {
  private final a_2<MigrationDependencies> provider;

  public SessionHolderProvider(a_2<MigrationDependencies> provider) {
    this.provider = provider;
  }

  @Override
  public SharedPrefsDelegates get() {
    // MigrationDependencies is resolved on each call and passed straight to the constructor.
    return provideSessionHolder(provider.get());
  }

  public static SessionHolderProvider create(a_2<MigrationDependencies> provider) {
    return new SessionHolderProvider(provider);
  }

  /**
   * Static so a SharedPrefsDelegates can be built from an already resolved MigrationDependencies.
   */
  public static SharedPrefsDelegates provideSessionHolder(MigrationDependencies provider) {
    return new SharedPrefsDelegates(provider);
  }
}
