/*
 * Dagger factory for CredentialsErrorMapper. Each get() asks the Gson provider again and wraps the
 * result in a new mapper.
 */
package app.provide.services;

import com.google.gson.Gson;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GsonConverterProvider implements Factory<CredentialsErrorMapper> {
  private final Provider<Gson> gsonProvider;

  public GsonConverterProvider(Provider<Gson> gsonProvider) {
    this.gsonProvider = gsonProvider;
  }

  @Override
  public CredentialsErrorMapper get() {
    return newInstance(gsonProvider.get());
  }

  public static GsonConverterProvider create(Provider<Gson> gsonProvider) {
    return new GsonConverterProvider(gsonProvider);
  }

  /**
   * Direct construction for callers that already hold a Gson; it is only the constructor call.
   */
  public static CredentialsErrorMapper newInstance(Gson gson) {
    return new CredentialsErrorMapper(gson);
  }
}
