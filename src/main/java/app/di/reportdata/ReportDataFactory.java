package app.di.reportdata;

import app.location2.LocationData;
import app.location2.LocationSettings;

import app.service.di.FlavorConfig;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Creates a new LockedVehicleSharedViewLogic on each get(), pulling all four dependencies fresh
 * from their providers.
 */
public final class ReportDataFactory implements Factory<LockedVehicleSharedViewLogic> {
    private final Provider<LocationData> dataProvider;
    
    private final Provider<LocationSettings> settingsProvider;
    
    private final Provider<ReportResources> resourceProvider;
    
    private final Provider<FlavorConfig> loggerProvider;

    /**
     * The parameter order matches the LockedVehicleSharedViewLogic constructor and must stay in
     * step with it.
     */
    public ReportDataFactory(
            Provider<LocationData> dataProvider,
            Provider<LocationSettings> settingsProvider,
        Provider<ReportResources> resourceProvider,
            Provider<FlavorConfig> loggerProvider) {
        this.dataProvider = dataProvider;
        this.settingsProvider = settingsProvider;
        this.resourceProvider = resourceProvider;
        this.loggerProvider = loggerProvider;
    }

    public static ReportDataFactory create(
            Provider<LocationData> dataProvider,
            Provider<LocationSettings> settingsProvider,
                                           Provider<ReportResources> resourceProvider, 
            Provider<FlavorConfig> loggerProvider
    ) {
        return new ReportDataFactory(dataProvider, settingsProvider, resourceProvider, loggerProvider);
    }

    public static LockedVehicleSharedViewLogic newInstance(
            LocationData data,
            LocationSettings settings,
            ReportResources resources,
            FlavorConfig logger) {
        return new LockedVehicleSharedViewLogic(data, settings, resources, logger);
    }

    @Override
    public LockedVehicleSharedViewLogic get() {
        return newInstance(dataProvider.get(), settingsProvider.get(), resourceProvider.get(), loggerProvider.get());
    }
}
