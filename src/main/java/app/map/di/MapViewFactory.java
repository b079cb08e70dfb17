/*
 * Builds a CameraTargetResolver from the rental system repository, location repository, fleet
 * incentive store and fleet repository, resolving the four providers on each get and passing them
 * in order to newInstance.
 */
package app.map.di;

import app.di.booking.RentalSystemRepository;
import app.melroro.FleetIncentiveStore;
import app.location2.LocationRepository;
import app.payment.viewmodel.FleetRepository;

import com.quavedor.feature.map.CameraTargetResolver;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MapViewFactory implements Factory<CameraTargetResolver> {
    /**
     * Field names do not match their types: mapUseCaseProvider yields a RentalSystemRepository,
     * mapSettingsProvider a LocationRepository, mapRepositoryProvider a FleetIncentiveStore and
     * mapAnalyticsProvider a FleetRepository.
     */
    private final Provider<RentalSystemRepository> mapUseCaseProvider;
    private final Provider<LocationRepository> mapSettingsProvider;
    private final Provider<FleetIncentiveStore> mapRepositoryProvider;
    private final Provider<FleetRepository> mapAnalyticsProvider;

    public MapViewFactory(Provider<RentalSystemRepository> provider, Provider<LocationRepository> provider2, Provider<FleetIncentiveStore> provider3, Provider<FleetRepository> provider4) {
        this.mapUseCaseProvider = provider;
        this.mapSettingsProvider = provider2;
        this.mapRepositoryProvider = provider3;
        this.mapAnalyticsProvider = provider4;
    }

    public static MapViewFactory create(Provider<RentalSystemRepository> provider, Provider<LocationRepository> provider2, Provider<FleetIncentiveStore> provider3, Provider<FleetRepository> provider4) {
        return new MapViewFactory(provider, provider2, provider3, provider4);
    }

    /**
     * Direct constructor call that adds no null checks of its own.
     */
    public static CameraTargetResolver newInstance(RentalSystemRepository mapUseCase, LocationRepository locationRepository, FleetIncentiveStore mapRepository, FleetRepository fleetRepository) {
        return new CameraTargetResolver(mapUseCase, locationRepository, mapRepository, fleetRepository);
    }

    @Override
    public CameraTargetResolver get() {
        // All four providers are resolved on every call, left to right, and a new
        // CameraTargetResolver comes back each time.
        return newInstance(mapUseCaseProvider.get(),
                mapSettingsProvider.get(),
                mapRepositoryProvider.get(),
                mapAnalyticsProvider.get());
    }
}
