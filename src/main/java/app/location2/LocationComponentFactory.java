/*
 * Builds the location dependency graph behind LocationComponentBase from a CoreComponent and an
 * ErrorTrackerProvider. The builder null-checks both inputs and constructs LocationComponent,
 * whose initialize wires providers in dependency order: Context from the core component, then the
 * permission checker and GMS settings checker, the LocationRepository, LocationSettings, the error
 * and analytics sources, and last the two engine factories. Callers use the component to inject a
 * LocationFragment's engine factory or to fetch the shared LocationRepository.
 */
package app.location2;

import android.content.Context;

import app.analytics.AnalyticsSink;

import app.di.CoreComponent;

import app.injection.location.DelegatingLocationEngine;
import app.injection.location.GmsClientFactory;
import app.injection.location.LocationEngineFactory;
import app.injection.location.LocationEngineFactory2;

import com.quavedor.common.error.ErrorTracker;
import com.quavedor.location.gms.SettingsChecker;

import app.ui.ErrorTrackerProvider;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import dagger.internal.SingleCheck;

import javax.inject.Provider;

public final class LocationComponentFactory {
  /**
   * Returns a fresh builder; each build call yields an independent component with its own cached
   * repository and settings.
   */
  public static LocationComponentBase.Builder builder() {
    return new LocationComponentBuilder();
  }

  private static final class LocationComponentBuilder implements LocationComponentBase.Builder {
    @Override
    public LocationComponentBase build(CoreComponent coreComponent,
        ErrorTrackerProvider errorTrackerProvider) {
      // Throws a NullPointerException if either input is missing, before any provider is wired.
      Preconditions.checkNotNull(coreComponent);
      Preconditions.checkNotNull(errorTrackerProvider);
      return new LocationComponent(coreComponent, errorTrackerProvider);
    }
  }

  private static final class LocationComponent extends LocationComponentBase {
    private final LocationComponent component = this;

    private LocationEngineFactory locationEngineFactory;

    private Provider<Context> contextProvider;

    private Provider<LocationEngineFactory2> locationEngineFactory2;

    private Provider<ErrorTracker> errorProvider;

    private Provider<AnalyticsSink> analyticsProvider;

    private Provider<LocationSettings> locationSettingsProvider;

    private Provider<LocationPermissionChecker> contextLocationProvider;

    private Provider<SettingsChecker> settingsCheckerProvider;

    private Provider<LocationRepository> locationHelperProvider;

    private LocationComponent(CoreComponent coreComponent, ErrorTrackerProvider errorTrackerProvider) {

      initialize(coreComponent, errorTrackerProvider);

    }

    @SuppressWarnings("unchecked")
    private void initialize(final CoreComponent coreComponent,
        final ErrorTrackerProvider errorTrackerProvider) {

      // Order matters: each provider below is built from fields assigned above it, so moving a
      // line would pass a still-null field into a factory.
      this.contextProvider = new ContextProvider(coreComponent);
      // SingleCheck caches the first checker but does not lock, so concurrent first calls may each
      // build one.
      this.contextLocationProvider = SingleCheck.provider(ContextLocationFactory.create(contextProvider));
      this.settingsCheckerProvider = GmsClientFactory.create(contextProvider);
      // The settings checker provider is handed over as the permissions source.
      this.locationHelperProvider = DoubleCheck.provider(LocationHelperFactory.create(contextLocationProvider, (Provider) settingsCheckerProvider));
      // DoubleCheck locks, so LocationRepository and LocationSettings are each created exactly once,
      // even under concurrent first access.
      this.locationSettingsProvider = DoubleCheck.provider(LocationManagerFactory.create(locationHelperProvider));
      // ErrorTracker and AnalyticsSink are read through to their sources on each get(), not cached
      // in this component.
      this.errorProvider = new ErrorProvider(errorTrackerProvider);
      this.analyticsProvider = new NavigatorProvider(coreComponent);
      this.locationEngineFactory = LocationEngineFactory.create(locationSettingsProvider, errorProvider, analyticsProvider);
      this.locationEngineFactory2 = DelegatingLocationEngine.create(locationEngineFactory);
    }

    @Override
    public void inject(LocationFragment registerFinalizeViewState) {
      injectSettings(registerFinalizeViewState);
    }

    @Override
    public LocationRepository getLocationHelper() {
      return locationHelperProvider.get();
    }

    private LocationFragment injectSettings(
        LocationFragment registerFinalizeViewState) {
      LocationSettingsInjector.injectSettings(registerFinalizeViewState, settingsProvider());
      return registerFinalizeViewState;
    }

    /**
     * Called once per injection: it calls get() on locationEngineFactory2 and then
     * LocationSettingsFactory.provide, which throws on null; the result is not cached in this
     * component.
     */
    private app.location2.LocationEngineFactory settingsProvider() {
      return LocationSettingsFactory.provide(locationEngineFactory2.get());
    }

    /**
     * Reads the Context from the core component on every get(); a null from getContext() throws
     * rather than being passed on.
     */
    private static final class ContextProvider implements Provider<Context> {
      private final CoreComponent coreComponent;

      ContextProvider(CoreComponent coreComponent) {
        this.coreComponent = coreComponent;
      }

      @Override
      public Context get() {
        return Preconditions.checkNotNullFromComponent(coreComponent.getContext());
      }
    }

    /**
     * Supplies the core component's AnalyticsSink, null-checked on each call.
     */
    private static final class NavigatorProvider implements Provider<AnalyticsSink> {
      private final CoreComponent coreComponent;

      NavigatorProvider(CoreComponent coreComponent) {
        this.coreComponent = coreComponent;
      }

      @Override
      public AnalyticsSink get() {
        return Preconditions.checkNotNullFromComponent(coreComponent.getAnalytics());
      }
    }

    /**
     * Adapts ErrorTrackerProvider to Provider<ErrorTracker>; getTracker() is called on each get()
     * and throws if it returns null.
     */
    private static final class ErrorProvider implements Provider<ErrorTracker> {
      private final ErrorTrackerProvider errorTrackerProvider;

      ErrorProvider(ErrorTrackerProvider errorTrackerProvider) {
        this.errorTrackerProvider = errorTrackerProvider;
      }

      @Override
      public ErrorTracker get() {
        return Preconditions.checkNotNullFromComponent(errorTrackerProvider.getTracker());
      }
    }
  }
}
