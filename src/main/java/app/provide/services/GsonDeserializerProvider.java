/*
 * Dagger factory for PhoneStepErrorMapper. On every get() it fetches a Gson from its provider and
 * constructs a fresh mapper around it.
 */
package app.provide.services;

import com.google.gson.Gson;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GsonDeserializerProvider implements Factory<PhoneStepErrorMapper> {
  private final Provider<Gson> gsonProvider;

  public GsonDeserializerProvider(Provider<Gson> gsonProvider) {
    this.gsonProvider = gsonProvider;
  }

  @Override
  public PhoneStepErrorMapper get() {
    return newInstance(gsonProvider.get());
  }

  public static GsonDeserializerProvider create(Provider<Gson> gsonProvider) {
    return new GsonDeserializerProvider(gsonProvider);
  }

  /**
   * Construction without a provider; it does nothing beyond calling the constructor with the given
   * Gson.
   */
  public static PhoneStepErrorMapper newInstance(Gson gson) {
    return new PhoneStepErrorMapper(gson);
  }
}
