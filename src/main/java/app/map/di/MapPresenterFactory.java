/*
 * Builds a MapViewModel from five dependencies: get asks each stored provider for a value and
 * hands them to newInstance, which calls the MapViewModel constructor directly. create and the
 * constructor take the same five providers in the same order, and get relies on that order when it
 * reads the fields.
 */
package app.map.di;

import app.account2.HubVehicleStore;
import app.activity.ActivityController;
import app.configuration.ConfigurationRepository;
import app.di.rental2.VehicleDetailsLoader;
import app.payment.viewmodel.FleetRepository;

import com.quavedor.feature.map.MapViewModel;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MapPresenterFactory implements Factory<MapViewModel> {
    /**
     * Field names do not follow their types: repositoryProvider yields an ActivityController,
     * stateProvider a VehicleDetailsLoader, settingsProvider a HubVehicleStore, mapDataProvider a
     * ConfigurationRepository and analyticsProvider a FleetRepository.
     */
    private final Provider<ActivityController> repositoryProvider;
    private final Provider<VehicleDetailsLoader> stateProvider;
    private final Provider<HubVehicleStore> settingsProvider;
    private final Provider<ConfigurationRepository> mapDataProvider;
    private final Provider<FleetRepository> analyticsProvider;

    public MapPresenterFactory(Provider<ActivityController> provider,
                               Provider<VehicleDetailsLoader> provider2,
                               Provider<HubVehicleStore> provider3,
                               Provider<ConfigurationRepository> provider4,
                               Provider<FleetRepository> provider5) {
        this.repositoryProvider = provider;
        this.stateProvider = provider2;
        this.settingsProvider = provider3;
        this.mapDataProvider = provider4;
        this.analyticsProvider = provider5;
    }

    public static MapPresenterFactory create(Provider<ActivityController> provider,
                                             Provider<VehicleDetailsLoader> provider2,
                                             Provider<HubVehicleStore> provider3,
                                             Provider<ConfigurationRepository> provider4,
                                             Provider<FleetRepository> provider5) {
        return new MapPresenterFactory(provider, provider2, provider3, provider4, provider5);
    }

    /**
     * Static entry that skips the providers, for when the five values are already at hand; it
     * returns a new MapViewModel on each call.
     */
    public static MapViewModel newInstance(ActivityController activityController,
                                           VehicleDetailsLoader vehicleDetailsLoader,
                                           HubVehicleStore hubVehicleStore,
                                           ConfigurationRepository configurationRepository,
                                           FleetRepository fleetRepository) {
        return new MapViewModel(activityController, vehicleDetailsLoader, hubVehicleStore, configurationRepository, fleetRepository);
    }

    @Override
    public MapViewModel get() {
        // Each call resolves all five providers afresh, so whether the view model shares its
        // dependencies with other objects depends on how those providers are bound.
        return newInstance(repositoryProvider.get(),
                stateProvider.get(),
                settingsProvider.get(),
                mapDataProvider.get(),
                analyticsProvider.get());
    }
}
