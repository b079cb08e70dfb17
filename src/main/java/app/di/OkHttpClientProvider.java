/*
 * Dagger factory that produces the authenticated OkHttpClient by passing a client builder and an
 * AuthInterceptor to NetworkModule.buildAuthenticatedClient. A null result throws instead of being
 * returned.
 */
package app.di;

import auth2.AuthInterceptor;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import okhttp3.OkHttpClient;

public final class OkHttpClientProvider implements Factory<OkHttpClient> {
  private final Provider<OkHttpClient.Builder> clientBuilderProvider;

  /**
   * This supplies the AuthInterceptor handed to buildAuthenticatedClient.
   */
  private final Provider<AuthInterceptor> settingsProvider;

  public OkHttpClientProvider(Provider<OkHttpClient.Builder> clientBuilderProvider,
      Provider<AuthInterceptor> settingsProvider) {
    this.clientBuilderProvider = clientBuilderProvider;
    this.settingsProvider = settingsProvider;
  }

  public static OkHttpClientProvider create(Provider<OkHttpClient.Builder> clientBuilderProvider,
      Provider<AuthInterceptor> settingsProvider) {
    return new OkHttpClientProvider(clientBuilderProvider, settingsProvider);
  }

  public static OkHttpClient provideOkHttpClient(OkHttpClient.Builder clientBuilder,
      AuthInterceptor authInterceptor) {
    return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.buildAuthenticatedClient(clientBuilder, authInterceptor));
  }

  @Override
  public OkHttpClient get() {
    // The builder is resolved before the interceptor, and both providers are asked again on every
    // call, so each get yields whatever client the module builds from those inputs.
    return provideOkHttpClient(clientBuilderProvider.get(), settingsProvider.get());
  }
}
