package app.di.reportdata;

import app.location2.LocationData;
import app.location2.LocationSettings;

import app.service.di.FlavorConfig;

import hu.e_2;

import zw.a_2;

/**
 * Creates a new LockedVehicleSharedViewLogic on each get(), pulling all four dependencies fresh
 * from their providers.
 */
public final class ReportDataFactory implements e_2<LockedVehicleSharedViewLogic> {
    private final a_2<LocationData> dataProvider;
    
    private final a_2<LocationSettings> settingsProvider;
    
    private final a_2<ReportResources> resourceProvider;
    
    private final a_2<FlavorConfig> loggerProvider;

    /**
     * The parameter order matches the LockedVehicleSharedViewLogic constructor and must stay in
     * step with it.
     */
    public ReportDataFactory(
            a_2<LocationData> dataProvider,
            a_2<LocationSettings> settingsProvider,
        a_2<ReportResources> resourceProvider,
            a_2<FlavorConfig> loggerProvider) {
        this.dataProvider = dataProvider;
        this.settingsProvider = settingsProvider;
        this.resourceProvider = resourceProvider;
        this.loggerProvider = loggerProvider;
    }

    public static ReportDataFactory create(
            a_2<LocationData> dataProvider,
            a_2<LocationSettings> settingsProvider,
                                           a_2<ReportResources> resourceProvider, 
            a_2<FlavorConfig> loggerProvider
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
