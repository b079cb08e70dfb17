/*
 * Dagger factory that builds an AuthInterceptor from five providers. It caches nothing, so any
 * single-instance rule comes from the component that uses it.
 */
package auth2;

import app.di.ApiConfig;
import com.google.gson.Gson;
import dagger.internal.Factory;
import javax.inject.Provider;

/** Dagger factory (not in the decompiled tree, written in its style). */
public final class AuthInterceptorFactory implements Factory<AuthInterceptor> {
  /**
   * The providers are resolved only in get, so each dependency is built or fetched when an
   * interceptor is made, not when the factory is.
   */
  private final Provider<TokenRepository> tokenRepositoryProvider;
  private final Provider<TokenApi> tokenApiProvider;
  private final Provider<SignOutManager> signOutManagerProvider;
  private final Provider<Gson> gsonProvider;
  private final Provider<ApiConfig> apiConfigProvider;

  public AuthInterceptorFactory(Provider<TokenRepository> tokenRepositoryProvider, Provider<TokenApi> tokenApiProvider,
      Provider<SignOutManager> signOutManagerProvider, Provider<Gson> gsonProvider, Provider<ApiConfig> apiConfigProvider) {
    this.tokenRepositoryProvider = tokenRepositoryProvider;
    this.tokenApiProvider = tokenApiProvider;
    this.signOutManagerProvider = signOutManagerProvider;
    this.gsonProvider = gsonProvider;
    this.apiConfigProvider = apiConfigProvider;
  }

  /**
   * The static entry the component calls; it only wraps the constructor.
   */
  public static AuthInterceptorFactory create(Provider<TokenRepository> tokenRepositoryProvider,
      Provider<TokenApi> tokenApiProvider, Provider<SignOutManager> signOutManagerProvider, Provider<Gson> gsonProvider,
      Provider<ApiConfig> apiConfigProvider) {
    return new AuthInterceptorFactory(tokenRepositoryProvider, tokenApiProvider, signOutManagerProvider, gsonProvider, apiConfigProvider);
  }

  @Override
  public AuthInterceptor get() {
    // Each call gives a new interceptor, built from whatever instances the providers return at
    // that moment, in the order the interceptor's constructor takes them.
    return new AuthInterceptor(tokenRepositoryProvider.get(), tokenApiProvider.get(), signOutManagerProvider.get(),
        gsonProvider.get(), apiConfigProvider.get());
  }
}
