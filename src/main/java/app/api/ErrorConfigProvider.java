/*
 * Builds an RxVersionedJsonStore.Factory from a Context, an ErrorTracker and a Gson. Each of the
 * three is pulled from its own Provider at the moment get is called. create only stores the three
 * providers. newInstance holds the single constructor call, so get and any direct caller build the
 * factory the same way.
 */
package app.api;

import android.content.Context;

import com.quavedor.common.error.ErrorTracker;
import com.google.gson.Gson;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class ErrorConfigProvider implements Factory<RxVersionedJsonStore.Factory> {
  private final Provider<Context> contextProvider;

  private final Provider<ErrorTracker> errorProvider;

  private final Provider<Gson> gsonProvider;

  public ErrorConfigProvider(Provider<Context> contextProvider,
      Provider<ErrorTracker> errorProvider, Provider<Gson> gsonProvider) {
    this.contextProvider = contextProvider;
    this.errorProvider = errorProvider;
    this.gsonProvider = gsonProvider;
  }

  public static ErrorConfigProvider create(Provider<Context> contextProvider,
      Provider<ErrorTracker> errorProvider, Provider<Gson> gsonProvider) {
    return new ErrorConfigProvider(contextProvider, errorProvider, gsonProvider);
  }

  public static RxVersionedJsonStore.Factory newInstance(Context context, ErrorTracker error,
      Gson gson) {
    return new RxVersionedJsonStore.Factory(context, error, gson);
  }

  @Override
  public RxVersionedJsonStore.Factory get() {
    // A new RxVersionedJsonStore.Factory is constructed on every call, and all three dependencies
    // are requested again from their providers.
    return newInstance(contextProvider.get(), errorProvider.get(), gsonProvider.get());
  }
}
