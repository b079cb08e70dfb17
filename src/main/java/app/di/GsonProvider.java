/*
 * Dagger factory that gets Gson from NetworkModule, handing it a lazily resolved set of
 * TypeAdapterFactory instances.
 */
package app.di;

import com.google.gson.Gson;
import com.google.gson.TypeAdapterFactory;

import java.util.Set;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import kotlin.Lazy;

public final class GsonProvider implements Factory<Gson> {
  private final Provider<Lazy<? extends Set<? extends TypeAdapterFactory>>> lazyFactories;

  public GsonProvider(Provider<Lazy<? extends Set<? extends TypeAdapterFactory>>> lazyFactories) {
    this.lazyFactories = lazyFactories;
  }

  public static GsonProvider create(Provider<Lazy<? extends Set<? extends TypeAdapterFactory>>> lazyFactories) {
    return new GsonProvider(lazyFactories);
  }

  public static Gson provideGson(Lazy<? extends Set<? extends TypeAdapterFactory>> lazyFactories) {
    // The Lazy is passed through unevaluated, so the adapter factory set is not built here; a null
    // result from the module throws rather than reaching callers.
    return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.provideGson(lazyFactories));
  }

  @Override
  public Gson get() {
    return provideGson(lazyFactories.get());
  }
}
