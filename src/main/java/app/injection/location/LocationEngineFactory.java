/*
 * Builds GMSLocationEngine instances from per-call arguments (an Activity, a location callback and
 * an availability callback) together with app-wide dependencies. The three providers are stored at
 * construction and read only inside createLocationEngine, so each engine gets the values fetched
 * at that moment. newInstance then passes all six values to the GMSLocationEngine constructor.
 * DelegatingLocationEngine reaches createLocationEngine through the LocationEngineFactory2
 * interface.
 */
package app.injection.location;

import android.app.Activity;
import android.location.Location;

import app.analytics.AnalyticsSink;
import app.location2.LocationSettings;

import com.quavedor.common.error.ErrorTracker;
import com.quavedor.location.gms.GMSLocationEngine;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import javax.inject.Provider;

public final class LocationEngineFactory {
    /**
     * Supplies the LocationSettings passed as the fourth constructor argument of each new engine.
     */
    private final Provider<LocationSettings> engineConfigProvider;
    private final Provider<ErrorTracker> errorHandlerProvider;
    /**
     * Supplies the AnalyticsSink passed as the sixth and last constructor argument of each new
     * engine.
     */
    private final Provider<AnalyticsSink> settingsProvider;

    public LocationEngineFactory(Provider<LocationSettings> configProvider, Provider<ErrorTracker> handlerProvider, Provider<AnalyticsSink> settingsProvider) {
        this.engineConfigProvider = configProvider;
        this.errorHandlerProvider = handlerProvider;
        this.settingsProvider = settingsProvider;
    }

    public static LocationEngineFactory create(Provider<LocationSettings> configProvider, Provider<ErrorTracker> handlerProvider, Provider<AnalyticsSink> settingsProvider) {
        return new LocationEngineFactory(
                configProvider,
                handlerProvider,
                settingsProvider
        );
    }

    /**
     * Static path that takes every dependency explicitly, so an engine can be built without any
     * providers. It adds no logic beyond the constructor call.
     */
    public static GMSLocationEngine newInstance(
            Activity activity,
            Function1<? super Location, Unit> locationCallback,
            Function1<? super Boolean, Unit> availabilityCallback,
            LocationSettings engineConfig,
            ErrorTracker errorHandler,
            AnalyticsSink settings
    ) {
        return new GMSLocationEngine(
                activity,
                locationCallback,
                availabilityCallback,
                engineConfig,
                errorHandler,
                settings
        );
    }

    public GMSLocationEngine createLocationEngine(
            Activity activity,
            Function1<? super Location, Unit> locationCallback,
            Function1<? super Boolean, Unit> availabilityCallback) {
        // All three providers are queried again on each call. If they are unscoped, every engine
        // receives newly obtained settings, error tracker and sink.
        return newInstance(
                activity,
                locationCallback,
                availabilityCallback,
                engineConfigProvider.get(),
                errorHandlerProvider.get(),
                settingsProvider.get()
        );
    }
}
