/*
 * Static helpers that each store one injected dependency into a field of MainMapFragment. The
 * class is abstract and no helper calls another, so each field is set only by its own helper.
 * Several dependencies arrive as Provider objects rather than instances, so the fragment can ask
 * for a value later instead of at injection time.
 */
package app.map.di;

import app.di.AppLanguageApiCodeProvider;
import app.map.RouteLayersProvider;
import app.service.di.FlavorConfig;
import app.service.di.MapboxSetup;
import vehiclescan.VehicleQrScan;
import com.quavedor.feature.map.MainMapFragment;
import com.quavedor.feature.map.MapPresenter;
import com.quavedor.feature.map.MapViewModel;

import checkout.qr.HubQrCheckout;

import dagger.Lazy;
import dagger.MembersInjector;

import services.VehicleActionsViewModel;

import javax.inject.Provider;

public abstract class MainMapFragmentMembersInjector implements MembersInjector<MainMapFragment> {
    public static void injectSettings(MainMapFragment mainMapFragment, AppLanguageApiCodeProvider appLanguageApiCodeProvider) {
        mainMapFragment.appLanguageApiCodeProvider = appLanguageApiCodeProvider;
    }

    /**
     * Hands over the Provider itself, not a MapViewModel, so the fragment decides when a view
     * model is obtained.
     */
    public static void injectPresenterProvider(MainMapFragment mainMapFragment, Provider<MapViewModel> currentSelectionViewModelProvider) {
        mainMapFragment.currentSelectionViewModelProvider = currentSelectionViewModelProvider;
    }

    public static void injectNavigator(MainMapFragment mainMapFragment, FlavorConfig flavorConfig) {
        mainMapFragment.flavorConfig = flavorConfig;
    }

    /**
     * Fills mainMapFragmentPresenter with a Provider of MapPresenter, so no presenter is built
     * until the fragment calls get on it.
     */
    public static void injectViewStateLazy(MainMapFragment mainMapFragment, Provider<MapPresenter> mainMapPresenterProvider) {
        mainMapFragment.mainMapFragmentPresenter = mainMapPresenterProvider;
    }

    public static void injectRouter(MainMapFragment mainMapFragment, FlagRelay mapVisibilityRepository) {
        mainMapFragment.mapVisibilityRepository = mapVisibilityRepository;
    }

    public static void injectMapState(MainMapFragment mainMapFragment, MapboxSetup mapboxSetup) {
        mainMapFragment.mapboxSetup = mapboxSetup;
    }

    /**
     * Stores a VehicleQrScan in the field supportHelper, and the next helper stores a
     * HubQrCheckout in qrCodeHelper; both are plain instances, resolved before the call.
     */
    public static void injectLocationProvider(MainMapFragment mainMapFragment, VehicleQrScan supportHelper) {
        mainMapFragment.supportHelper = supportHelper;
    }

    public static void injectAnalytics(MainMapFragment mainMapFragment, HubQrCheckout qrCodeHelper) {
        mainMapFragment.qrCodeHelper = qrCodeHelper;
    }

    /**
     * Like the presenter helpers, this one and the next take Providers, so each
     * VehicleActionsViewModel or RouteLayersProvider is resolved only when the fragment asks for
     * it.
     */
    public static void injectEventBusProvider(MainMapFragment mainMapFragment, Provider<VehicleActionsViewModel> vehicleActionViewModelProvider) {
        mainMapFragment.vehicleActionViewModelProvider = vehicleActionViewModelProvider;
    }

    public static void injectRepositoryLazy(MainMapFragment mainMapFragment, Provider<RouteLayersProvider> walkingRouteProvider) {
        mainMapFragment.walkingRouteProvider = walkingRouteProvider;
    }

}
