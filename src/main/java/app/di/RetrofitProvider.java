/*
 * Dagger factory for the Retrofit instance. It gathers Gson, an OkHttpClient and an ApiConfig,
 * then passes them in that order to NetworkModule.provideMobileRetrofit. A null result throws
 * instead of reaching callers.
 */
package app.di;

import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;

public final class RetrofitProvider implements Factory<Retrofit> {

  private final Provider<Gson> gsonProvider;

  private final Provider<OkHttpClient> clientProvider;

  /**
   * This supplies the ApiConfig passed as the third argument to provideMobileRetrofit.
   */
  private final Provider<ApiConfig> interceptorProvider;

  public RetrofitProvider(Provider<Gson> gsonProvider, Provider<OkHttpClient> clientProvider,
      Provider<ApiConfig> interceptorProvider) {
    this.gsonProvider = gsonProvider;
    this.clientProvider = clientProvider;
    this.interceptorProvider = interceptorProvider;
  }

  public static RetrofitProvider create(Provider<Gson> gsonProvider,
      Provider<OkHttpClient> clientProvider, Provider<ApiConfig> interceptorProvider) {
    return new RetrofitProvider(gsonProvider, clientProvider, interceptorProvider);
  }

  public static Retrofit provideRetrofit(Gson gson, OkHttpClient client, ApiConfig interceptor) {
    return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.provideMobileRetrofit(gson, client, interceptor));
  }

  @Override
  public Retrofit get() {
    // All three providers are resolved on each call, in the order gson, client, config, before the
    // module builds the Retrofit.
    return provideRetrofit(gsonProvider.get(), clientProvider.get(), interceptorProvider.get());
  }
}
