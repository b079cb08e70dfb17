/*
 * Creates a CurrentPasswordErrorParser around a Gson instance: get() pulls Gson from its provider,
 * and the static provide constructs a new parser on every call, so nothing is cached here.
 */
package app.password;

import com.google.gson.Gson;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GsonTokenFactory implements Factory<CurrentPasswordErrorParser> {
  private final Provider<Gson> gsonProvider;

  public GsonTokenFactory(Provider<Gson> gsonProvider) {
    this.gsonProvider = gsonProvider;
  }

  public static GsonTokenFactory create(Provider<Gson> gsonProvider) {
    return new GsonTokenFactory(gsonProvider);
  }

  public static CurrentPasswordErrorParser provide(Gson gson) {
    return new CurrentPasswordErrorParser(gson);
  }

  @Override
  public CurrentPasswordErrorParser get() {
    return provide(gsonProvider.get());
  }
}
