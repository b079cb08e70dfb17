/*
 * Writes dependencies into an App instance through static methods, one per field and thirteen in
 * all, each taking the App first and the value second. The class sits in app.di2 while App lives
 * in another package, so every target field must be visible from outside that package for these
 * assignments to compile. No method reads a field or calls another method, so they can run in any
 * order. The abstract class adds nothing to MembersInjector<App> beyond these static methods.
 */
package app.di2;

import app.analytics.AnalyticsSink;
import app.location2.LocationRepository;
import app.notifications.NotificationTokenSyncController;
import app.service.di.MapboxSetup;
import auth2.TokenRepository;
import checkout.qr.HubQrCheckout;
import com.quavedor.application.App;
import com.quavedor.common.error.ErrorTracker;
import dagger.MembersInjector;
import themechooser.ThemeChooserRepository;

/**
 * Each method writes one App field directly, with no null check and no other effect. A null
 * argument leaves that field null. The QR modules are checkout.qr's HubQrCheckout (imported) and
 * vehiclescan's VehicleQrScan (written in full). Calling the same method twice replaces the
 * earlier value.
 */
public abstract class AppMembersInjector implements MembersInjector<App> {
    /**
     * Does nothing beyond calling Object's constructor; the static methods need no instance of
     * this class.
     */
    public AppMembersInjector() {
        super();
    }

    public static void injectAnalytics(final App app, final AnalyticsSink analytics) {
        app.analytics = analytics;
    }

    /**
     * The debugMetricsHelper field takes an AppInitializer, the type that ValueFactory builds
     * afresh on every get().
     */
    public static void injectDebugMetricsHelper(final App app, final AppInitializer debugMetricsHelper) {
        app.debugMetricsHelper = debugMetricsHelper;
    }

    public static void injectErrorTracker(final App app, final ErrorTracker errorTracker) {
        app.errorTracker = errorTracker;
    }

    public static void injectGeolocationRepository(final App app, final LocationRepository geolocationRepository) {
        app.geolocationRepository = geolocationRepository;
    }

    /**
     * Takes a ConfigRefreshLifecycleCallbacks, which ProviderFactory builds around a
     * ConfigurationRepository that is resolved lazily.
     */
    public static void injectLifecycleBasedEventsLauncher(final App app, final ConfigRefreshLifecycleCallbacks lifecycleBasedEventsLauncher) {
        app.lifecycleBasedEventsLauncher = lifecycleBasedEventsLauncher;
    }

    public static void injectMapboxSetup(final App app, final MapboxSetup mapboxSetup) {
        app.mapboxSetup = mapboxSetup;
    }

    public static void injectNotificationTokenSyncController(final App app, final NotificationTokenSyncController notificationTokenSyncController) {
        app.notificationTokenSyncController = notificationTokenSyncController;
    }

    public static void injectQrCheckoutModule(final App app, final HubQrCheckout qrCheckoutModule) {
        app.qrCheckoutModule = qrCheckoutModule;
    }

    public static void injectQrVehicleScanModule(final App app, final vehiclescan.VehicleQrScan qrVehicleScanModule) {
        app.qrVehicleScanModule = qrVehicleScanModule;
    }

    /**
     * Takes the RxErrorHandler that ErrorHandlerFactory builds by wrapping an ErrorTracker.
     */
    public static void injectRxJavaErrorHandler(final App app, final RxErrorHandler rxJavaErrorHandler) {
        app.rxJavaErrorHandler = rxJavaErrorHandler;
    }

    public static void injectThemeChooserRepository(final App app, final ThemeChooserRepository themeChooserRepository) {
        app.themeChooserRepository = themeChooserRepository;
    }

    public static void injectTokenRepository(final App app, final TokenRepository tokenRepository) {
        app.tokenRepository = tokenRepository;
    }

    public static void injectUserLanguageSynchronizer(final App app, final LanguageSyncController userLanguageSynchronizer) {
        app.userLanguageSynchronizer = userLanguageSynchronizer;
    }
}
