/*
 * Dagger factory that builds an AppLanguageApiCodeProvider from a Context.
 */
package app.di;

import android.content.Context;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class ContextBoundProvider implements Factory<AppLanguageApiCodeProvider> {
  private final Provider<Context> contextProvider;

  public ContextBoundProvider(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  public static ContextBoundProvider create(Provider<Context> contextProvider) {
    return new ContextBoundProvider(contextProvider);
  }

  public static AppLanguageApiCodeProvider provideContextService(Context context) {
    return new AppLanguageApiCodeProvider(context);
  }

  @Override
  public AppLanguageApiCodeProvider get() {
    // The Context is resolved on each call, and every get constructs a new
    // AppLanguageApiCodeProvider, so no instance is cached here and any reuse depends on the
    // component's scoping.
    return provideContextService(contextProvider.get());
  }
}
