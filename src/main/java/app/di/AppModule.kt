/*
 * Supplies app-wide bindings: a context themed with the application's manifest theme, a UTC clock,
 * resources taken from that themed context, and an analytics sink chosen by AnalyticsSetup.
 */
package app.di

import android.app.Application
import android.content.Context
import android.content.res.Resources
import android.view.ContextThemeWrapper
import app.analytics.AnalyticsManager
import app.analytics.AnalyticsSink
import app.analytics.NoOpAnalyticsSink
import dagger.Module
import dagger.Provides
import org.threeten.bp.Clock

@Module
internal object AppModule {
  /**
   * Wrapping the Application in its own theme lets theme attributes resolve through this context,
   * and provideResources reads from it.
   */
  @Provides
  fun provideContext(app: Application): Context = ContextThemeWrapper(app, app.applicationInfo.theme)

  @Provides
  fun provideClock(): Clock = Clock.systemUTC()

  @Provides
  fun provideResources(context: Context): Resources = context.resources

  @Provides
  fun createAnalytics(
    app: Application,
    appLanguageApiCodeProvider: AppLanguageApiCodeProvider,
    analyticsSetup: AnalyticsSetup,
  ): AnalyticsSink =
    if (analyticsSetup.isFromIxsafenProcess) {
      // Inside the Ixsafen process nothing is reported, so no tokens or transformers are used.
      NoOpAnalyticsSink()
    } else {
      // The transformer map is built here by passing the language provider to the setup's factory
      // function, so user attributes can depend on the locale.
      AnalyticsManager(
        app = app,
        tokens = analyticsSetup.tokens,
        transformer =
          analyticsSetup.userAttributesAnalyticsTransformerProvider(appLanguageApiCodeProvider),
        analyticsEventOverwrite = analyticsSetup.analyticsEventOverwrite,
      )
    }
}
