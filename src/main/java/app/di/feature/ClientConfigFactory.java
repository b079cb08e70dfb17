/*
 * Builds an EfRegistrationSharedPrefsMigrationFactory from an Android Context and
 * MigrationDependencies. In the registration component, its output feeds both the preferences
 * store and the versioned JSON cache. Its settings input comes from ErrorReporterFactory.
 */
package app.di.feature;

import android.content.Context;
import app.prefs.migration.MigrationDependencies;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Creates a fresh EfRegistrationSharedPrefsMigrationFactory per get(); FeatureComponentFactory wraps this with
 * SingleCheck.provider, which controls any reuse.
 */
public final class ClientConfigFactory implements Factory<EfRegistrationSharedPrefsMigrationFactory> {
  /**
   * In the registration component, this reads the core component's Context, which is null-checked
   * on each get.
   */
  private final Provider<Context> contextProvider;

  private final Provider<MigrationDependencies> settingsProvider;

  public ClientConfigFactory(Provider<Context> contextProvider,
      Provider<MigrationDependencies> settingsProvider) {
    this.contextProvider = contextProvider;
    this.settingsProvider = settingsProvider;
  }

  @Override
  public EfRegistrationSharedPrefsMigrationFactory get() {
    // Both providers are resolved before construction. If either one throws, the exception leaves
    // get() and no instance is built.
    return provideInstance(contextProvider.get(), settingsProvider.get());
  }

  public static ClientConfigFactory create(Provider<Context> contextProvider,
      Provider<MigrationDependencies> settingsProvider) {
    return new ClientConfigFactory(contextProvider, settingsProvider);
  }

  public static EfRegistrationSharedPrefsMigrationFactory provideInstance(Context context,
      MigrationDependencies settings) {
    return new EfRegistrationSharedPrefsMigrationFactory(context, settings);
  }
}
