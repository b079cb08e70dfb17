/*
 * Turns the OkHttpClient.Builder from its provider into a client via
 * NetworkModule.INSTANCE.buildClient, throwing NullPointerException on a null result.
 * DaggerAppComponent uses it for secondaryOkHttpClient.
 */
package app.di;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import okhttp3.OkHttpClient;

public final class OkHttpClientFactory implements Factory<OkHttpClient> {
  private final Provider<OkHttpClient.Builder> builderProvider;

  public OkHttpClientFactory(Provider<OkHttpClient.Builder> builderProvider) {
    this.builderProvider = builderProvider;
  }

  public static OkHttpClientFactory create(Provider<OkHttpClient.Builder> builderProvider) {
    return new OkHttpClientFactory(builderProvider);
  }

  /**
   * Asks the provider for a builder on every call and keeps no client.
   */
  @Override
  public OkHttpClient get() {
    return provideOkHttpClient(builderProvider.get());
  }

  public static OkHttpClient provideOkHttpClient(OkHttpClient.Builder builder) {
    return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.buildClient(builder));
  }
}
