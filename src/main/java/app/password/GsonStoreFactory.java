/*
 * Creates a PasswordErrorMapper around a Gson instance, resolving Gson from its provider on each
 * get() and returning a new mapper every time; provide builds one from an already resolved Gson.
 */
package app.password;

import com.google.gson.Gson;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GsonStoreFactory implements Factory<PasswordErrorMapper> {
  private final Provider<Gson> gsonProvider;

  public GsonStoreFactory(Provider<Gson> gsonProvider) {
    this.gsonProvider = gsonProvider;
  }

  public static GsonStoreFactory create(Provider<Gson> gsonProvider) {
    return new GsonStoreFactory(gsonProvider);
  }

  public static PasswordErrorMapper provide(Gson gson) {
    return new PasswordErrorMapper(gson);
  }

  @Override
  public PasswordErrorMapper get() {
    return provide(gsonProvider.get());
  }
}
