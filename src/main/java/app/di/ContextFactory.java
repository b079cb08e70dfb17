/*
 * Resolves the Application from its provider on each get() and turns it into a Context through
 * AppModule.INSTANCE.provideContext, throwing NullPointerException on a null result. The static
 * provideContext serves callers that already hold an Application.
 */
package app.di;

import android.app.Application;
import android.content.Context;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ContextFactory
    implements Factory<Context> {
  private final Provider<Application> applicationProvider;
  public ContextFactory(Provider<Application> applicationProvider) {
    this.applicationProvider = applicationProvider;
  }
  public static ContextFactory create(Provider<Application> applicationProvider) {
    return new ContextFactory(applicationProvider);
  }
  @Override public Context get() {
    return provideContext(applicationProvider.get());
  }
  public static Context provideContext(Application application) {
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideContext(application));
  }
}
