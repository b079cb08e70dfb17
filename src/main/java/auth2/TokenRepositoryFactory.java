/*
 * Dagger factory for TokenRepository. UserSessionStateFactory builds the session state from a
 * TokenRepository, so this side takes the session state as a Lazy, which keeps the two from
 * building each other without end.
 */
package auth2;

import android.content.SharedPreferences;
import app.analytics.AnalyticsSink;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import javax.inject.Provider;

/** Dagger factory (not in the decompiled tree, written in its style); the session state is handed over lazily. */
public final class TokenRepositoryFactory implements Factory<TokenRepository> {
  private final Provider<SharedPreferences> sharedPreferencesProvider;
  private final Provider<UserSessionState> userSessionStateProvider;
  private final Provider<AnalyticsSink> analyticsProvider;

  public TokenRepositoryFactory(Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<UserSessionState> userSessionStateProvider, Provider<AnalyticsSink> analyticsProvider) {
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    this.userSessionStateProvider = userSessionStateProvider;
    this.analyticsProvider = analyticsProvider;
  }

  public static TokenRepositoryFactory create(Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<UserSessionState> userSessionStateProvider, Provider<AnalyticsSink> analyticsProvider) {
    return new TokenRepositoryFactory(sharedPreferencesProvider, userSessionStateProvider, analyticsProvider);
  }

  @Override
  public TokenRepository get() {
    // DoubleCheck.lazy wraps the provider, so the session state is built on the Lazy's first get
    // and the same instance is returned afterwards. The preferences and analytics are resolved at
    // once.
    return new TokenRepository(sharedPreferencesProvider.get(), DoubleCheck.lazy(userSessionStateProvider), analyticsProvider.get());
  }
}
