/*
 * Dagger factory that asks AuthModule for the token preferences, passing it the context the
 * provider gives.
 */
package auth2;

import android.content.Context;
import android.content.SharedPreferences;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/** Dagger factory (not in the decompiled tree, written in its style): the token preferences from AuthModule. */
public final class SharedPreferencesFactory implements Factory<SharedPreferences> {
  /**
   * The context is fetched only in get, not at construction.
   */
  private final Provider<Context> contextProvider;

  public SharedPreferencesFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  public static SharedPreferencesFactory create(Provider<Context> contextProvider) {
    return new SharedPreferencesFactory(contextProvider);
  }

  @Override
  public SharedPreferences get() {
    // Each get calls the module again. A null from the module throws here rather than being
    // injected.
    return Preconditions.checkNotNullFromProvides(AuthModule.INSTANCE.provideSharedPreferences(contextProvider.get()));
  }
}
