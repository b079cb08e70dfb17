/*
 * Builds a MapPresenter for the map screen from twelve dependencies. The constructor and create
 * store twelve providers by position; get resolves all of them on each call and hands them to
 * newInstance, which passes them unchanged to the MapPresenter constructor. Three inputs are
 * factory types for the vehicle map, approach map and zone map, so the presenter receives builders
 * rather than finished controllers. CameraTargetResolver and HubAddressResolver are the types that
 * MapViewFactory and MapPresenterModelFactory in this package build.
 */
package app.map.di;

import app.accountwarning.AccountWarningViewModel;
import app.activity.ActivityController;
import app.configuration.VehicleModelsController;
import app.di.booking.RentalSystemRepository;
import app.melroro.ApproachMapController;
import app.melroro.MapLayerMapper;
import app.melroro.VehicleMapViewModel;
import app.melroro.ZoneMapPresenter;
import app.location2.LocationRepository;

import com.quavedor.feature.map.CameraTargetResolver;
import com.quavedor.feature.map.HubAddressResolver;
import com.quavedor.feature.map.MapPresenter;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MapScreenFactory implements Factory<MapPresenter> {
    /**
     * Providers are held unresolved and none is called until get, so building this factory creates
     * no map dependency.
     */
    private final Provider<ActivityController> activityControllerProvider;
    private final Provider<CameraTargetResolver> cameraTargetResolverProvider;
    private final Provider<LocationRepository> locationRepositoryProvider;
    /**
     * Providers 4 to 6 yield factory types (VehicleMapFactory, ApproachMapController.Factory and
     * ZoneMapPresenter.Factory) rather than the controllers themselves.
     */
    private final Provider<VehicleMapViewModel.VehicleMapFactory> vehicleMapFactoryProvider;
    private final Provider<ApproachMapController.Factory> approachMapControllerFactoryProvider;
    private final Provider<ZoneMapPresenter.Factory> zoneMapPresenterFactoryProvider;
    private final Provider<RentalSystemRepository> rentalSystemRepositoryProvider;
    /**
     * MapPresenterState comes through its own provider; MapPresenterStateFactory builds a new one
     * per get, so unless the binding is scoped each presenter gets its own state.
     */
    private final Provider<MapPresenterState> mapPresenterStateProvider;
    /**
     * Field names differ from their types: appConfigurationProvider yields a
     * VehicleModelsController and mapZoomControllerProvider yields a MapLayerMapper.
     */
    private final Provider<VehicleModelsController> appConfigurationProvider;
    private final Provider<AccountWarningViewModel> accountWarningViewModelProvider;
    private final Provider<MapLayerMapper> mapZoomControllerProvider;
    private final Provider<HubAddressResolver> hubAddressResolverProvider;

    /**
     * Parameter position fixes meaning: provider8 must be the MapPresenterState provider and
     * provider12 the HubAddressResolver one, because the fields are filled strictly in order.
     */
    public MapScreenFactory(Provider<ActivityController> provider,
                            Provider<CameraTargetResolver> provider2,
                            Provider<LocationRepository> provider3,
                            Provider<VehicleMapViewModel.VehicleMapFactory> provider4,
                            Provider<ApproachMapController.Factory> provider5,
                            Provider<ZoneMapPresenter.Factory> provider6,
                            Provider<RentalSystemRepository> provider7,
                            Provider<MapPresenterState> provider8,
                            Provider<VehicleModelsController> provider9,
                            Provider<AccountWarningViewModel> provider10,
                            Provider<MapLayerMapper> provider11,
                            Provider<HubAddressResolver> provider12) {
        this.activityControllerProvider = provider;
        this.cameraTargetResolverProvider = provider2;
        this.locationRepositoryProvider = provider3;
        this.vehicleMapFactoryProvider = provider4;
        this.approachMapControllerFactoryProvider = provider5;
        this.zoneMapPresenterFactoryProvider = provider6;
        this.rentalSystemRepositoryProvider = provider7;
        this.mapPresenterStateProvider = provider8;
        this.appConfigurationProvider = provider9;
        this.accountWarningViewModelProvider = provider10;
        this.mapZoomControllerProvider = provider11;
        this.hubAddressResolverProvider = provider12;
    }

    /**
     * Static creation path with the same twelve-provider order as the constructor; it adds no
     * checks and no caching.
     */
    public static MapScreenFactory create(Provider<ActivityController> provider,
                                          Provider<CameraTargetResolver> provider2,
                                          Provider<LocationRepository> provider3,
                                          Provider<VehicleMapViewModel.VehicleMapFactory> provider4,
                                          Provider<ApproachMapController.Factory> provider5,
                                          Provider<ZoneMapPresenter.Factory> provider6,
                                          Provider<RentalSystemRepository> provider7,
                                          Provider<MapPresenterState> provider8,
                                          Provider<VehicleModelsController> provider9,
                                          Provider<AccountWarningViewModel> provider10,
                                          Provider<MapLayerMapper> provider11,
                                          Provider<HubAddressResolver> provider12) {
        return new MapScreenFactory(provider, provider2, provider3, provider4, provider5, provider6, provider7, provider8, provider9, provider10, provider11, provider12);
    }

    /**
     * Needs all twelve values at once; a caller holding ready objects can build a presenter here
     * without Dagger providers, matching get argument for argument.
     */
    public static MapPresenter newInstance(ActivityController activityController,
                                           CameraTargetResolver cameraTargetResolver,
                                           LocationRepository locationRepository,
                                           VehicleMapViewModel.VehicleMapFactory vehicleMapFactory,
                                           ApproachMapController.Factory approachMapControllerFactory,
                                           ZoneMapPresenter.Factory zoneMapPresenterFactory,
                                           RentalSystemRepository rentalSystemRepository,
                                           MapPresenterState mapPresenterState,
                                           VehicleModelsController appConfiguration,
                                           AccountWarningViewModel accountWarningViewModel,
                                           MapLayerMapper mapZoomController,
                                           HubAddressResolver hubAddressResolver) {
        return new MapPresenter(activityController, cameraTargetResolver, locationRepository, vehicleMapFactory, approachMapControllerFactory, zoneMapPresenterFactory, rentalSystemRepository, mapPresenterState, appConfiguration, accountWarningViewModel, mapZoomController, hubAddressResolver);
    }

    @Override
    public MapPresenter get() {
        // Java evaluates these arguments left to right, so the providers are asked in field order.
        // Any heavy work a provider triggers runs before the later ones, and all twelve run again
        // for every presenter built.
        return newInstance(activityControllerProvider.get(),
                cameraTargetResolverProvider.get(),
                locationRepositoryProvider.get(),
                vehicleMapFactoryProvider.get(),
                approachMapControllerFactoryProvider.get(),
                zoneMapPresenterFactoryProvider.get(),
                rentalSystemRepositoryProvider.get(),
                mapPresenterStateProvider.get(),
                appConfigurationProvider.get(),
                accountWarningViewModelProvider.get(),
                mapZoomControllerProvider.get(),
                hubAddressResolverProvider.get());
    }
}
