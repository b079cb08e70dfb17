/*
 * Dagger factory for PhoneConfirmationErrorMapper. Each call to get() resolves Gson anew and
 * constructs a separate mapper instance.
 */
package app.provide.services;

import com.google.gson.Gson;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GsonSerializerProvider implements Factory<PhoneConfirmationErrorMapper> {
  private final Provider<Gson> gsonProvider;

  public GsonSerializerProvider(Provider<Gson> gsonProvider) {
    this.gsonProvider = gsonProvider;
  }

  @Override
  public PhoneConfirmationErrorMapper get() {
    return newInstance(gsonProvider.get());
  }

  public static GsonSerializerProvider create(Provider<Gson> gsonProvider) {
    return new GsonSerializerProvider(gsonProvider);
  }

  /**
   * Bypasses the provider for callers that already have a Gson and simply constructs the mapper.
   */
  public static PhoneConfirmationErrorMapper newInstance(Gson gson) {
    return new PhoneConfirmationErrorMapper(gson);
  }
}
