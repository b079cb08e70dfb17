/*
 * Builds a Retrofit from a Gson, an OkHttpClient and an ApiConfig, each taken from a provider, by
 * calling NetworkModule.INSTANCE.provideRetrofit and throwing NullPointerException if that returns
 * null. The caller decides which client is used; DaggerAppComponent passes secondaryOkHttpClient
 * to fill apiRetrofit.
 */
package app.di;

import com.google.gson.Gson;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

public final class RetrofitFactory
    implements Factory<Retrofit> {
  private final Provider<Gson> gsonProvider;
  private final Provider<OkHttpClient> okHttpClientProvider;
  private final Provider<ApiConfig> apiConfigProvider;

  public RetrofitFactory(Provider<Gson> gsonProvider,
                         Provider<OkHttpClient> okHttpClientProvider,
                         Provider<ApiConfig> apiConfigProvider ) {
    this.gsonProvider = gsonProvider;
    this.okHttpClientProvider = okHttpClientProvider;
    this.apiConfigProvider = apiConfigProvider;
  }
  public static RetrofitFactory create(Provider<Gson> gsonProvider,
                                       Provider<OkHttpClient> okHttpClientProvider,
                                       Provider<ApiConfig> apiConfigProvider ) {
    return new RetrofitFactory(gsonProvider, okHttpClientProvider, apiConfigProvider);
  }

  /**
   * Resolves the three providers left to right on every call and keeps no result; caching comes
   * only from a wrapper such as DoubleCheck.
   */
  @Override public Retrofit get() {
    return provideRetrofit(gsonProvider.get(), okHttpClientProvider.get(), apiConfigProvider.get());
  }
  public static Retrofit provideRetrofit(Gson gson, OkHttpClient okHttpClient, ApiConfig apiConfig) {
    return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.provideRetrofit(gson, okHttpClient, apiConfig));
  }
}
