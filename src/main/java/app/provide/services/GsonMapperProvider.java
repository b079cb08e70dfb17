/*
 * Dagger factory for FinalizeErrorMapper. get() resolves a Gson from the held provider each time
 * and returns a new mapper built on it.
 */
package app.provide.services;

import com.google.gson.Gson;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GsonMapperProvider implements Factory<FinalizeErrorMapper> {
  private final Provider<Gson> gsonProvider;

  public GsonMapperProvider(Provider<Gson> gsonProvider) {
    this.gsonProvider = gsonProvider;
  }

  @Override
  public FinalizeErrorMapper get() {
    return newInstance(gsonProvider.get());
  }

  public static GsonMapperProvider create(Provider<Gson> gsonProvider) {
    return new GsonMapperProvider(gsonProvider);
  }

  /**
   * Usable directly when a Gson is already available; it is the constructor call and nothing else.
   */
  public static FinalizeErrorMapper newInstance(Gson gson) {
    return new FinalizeErrorMapper(gson);
  }
}
