/*
 * Builds an AnalyticsSink. get() resolves the Application, AppLanguageApiCodeProvider and
 * AnalyticsSetup from its three providers on every call and passes them to the static
 * createApiClient. createApiClient delegates to AppModule.INSTANCE.createAnalytics and throws
 * NullPointerException if that returns null.
 */
package app.di;

import android.app.Application;

import app.analytics.AnalyticsSink;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApiClientFactory implements Factory<AnalyticsSink> {
  private final Provider<Application> application;
  private final Provider<AppLanguageApiCodeProvider> config;
  private final Provider<AnalyticsSetup> sessionStore;
  public ApiClientFactory(Provider<Application> application,
                          Provider<AppLanguageApiCodeProvider> config,
                          Provider<AnalyticsSetup> sessionStore) {
    this.application = application;
    this.config = config;
    this.sessionStore = sessionStore;
  }
  public static AnalyticsSink createApiClient(Application application,
                                                 AppLanguageApiCodeProvider config,
                                                 AnalyticsSetup sessionStore) {
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.createAnalytics(application, config, sessionStore));
  }
  public static ApiClientFactory create(Provider<Application> application,
                                        Provider<AppLanguageApiCodeProvider> config,
                                        Provider<AnalyticsSetup> sessionStore) {
    return new ApiClientFactory(application, config, sessionStore);
  }
  /**
   * Keeps no result, so every call builds again. DaggerAppComponent wraps this factory in
   * DoubleCheck so that it gets one sink per component.
   */
  @Override public AnalyticsSink get() {
    return createApiClient(application.get(), config.get(), sessionStore.get());
  }
}
