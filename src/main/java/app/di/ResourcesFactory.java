/*
 * Derives Resources from the Context supplied by its provider through
 * AppModule.INSTANCE.provideResources, rejecting a null result with NullPointerException. get()
 * resolves the Context on each call and delegates to the static provideResources, which callers
 * holding a Context can use directly.
 */
package app.di;

import android.content.Context;
import android.content.res.Resources;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ResourcesFactory
    implements Factory<Resources> {
  private final Provider<Context> contextProvider;
  public ResourcesFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }
  public static ResourcesFactory create(Provider<Context> contextProvider) {
    return new ResourcesFactory(contextProvider);
  }
  @Override public Resources get() {
    return provideResources(contextProvider.get());
  }
  public static Resources provideResources(Context context) {
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideResources(context));
  }
}
