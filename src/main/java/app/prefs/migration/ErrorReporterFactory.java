/*
 * Builds a new MigrationDependencies from a Context, a Gson and an ErrorTracker on each get()
 * call; create wraps the constructor, and newInstance holds the one constructor call that get()
 * reuses.
 */
package app.prefs.migration;

import android.content.Context;

import com.quavedor.common.error.ErrorTracker;

import com.google.gson.Gson;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ErrorReporterFactory implements Factory<MigrationDependencies> {
  private final Provider<Context> contextProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<ErrorTracker> errorProvider;

  public ErrorReporterFactory(Provider<Context> contextProvider, Provider<Gson> gsonProvider,
      Provider<ErrorTracker> errorProvider) {
    this.contextProvider = contextProvider;
    this.gsonProvider = gsonProvider;
    this.errorProvider = errorProvider;
  }

  @Override
  public MigrationDependencies get() {
    // Each provider is read at call time, so a provider that returns a new object gives every
    // MigrationDependencies its own copy.
    return newInstance(contextProvider.get(), gsonProvider.get(), errorProvider.get());
  }

  public static ErrorReporterFactory create(Provider<Context> contextProvider,
      Provider<Gson> gsonProvider, Provider<ErrorTracker> errorProvider) {
    return new ErrorReporterFactory(contextProvider, gsonProvider, errorProvider);
  }

  // Argument order is context, gson, tracker.
  public static MigrationDependencies newInstance(Context context, Gson gson,
      ErrorTracker tracker) {
    return new MigrationDependencies(context, gson, tracker);
  }
}
