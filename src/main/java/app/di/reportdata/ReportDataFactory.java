/*
 * Supplies LockedVehicleSharedViewLogic for injection from four providers: a location repository,
 * a permission checker, user location errors and a flavor config. get() reads each provider once,
 * in that order, and passes the values to newInstance. newInstance calls the constructor with the
 * same order, so every get() yields a new instance and nothing is cached here.
 */
package app.di.reportdata;

import app.location2.LocationRepository;
import app.location2.LocationPermissionChecker;

import app.service.di.FlavorConfig;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ReportDataFactory implements Factory<LockedVehicleSharedViewLogic> {
    private final Provider<LocationRepository> dataProvider;
    
    /**
     * Despite its name, this holds the LocationPermissionChecker provider, whose value is the
     * second constructor argument.
     */
    private final Provider<LocationPermissionChecker> settingsProvider;
    
    private final Provider<UserLocationErrors> resourceProvider;
    
    /**
     * Despite its name, this supplies the FlavorConfig, which is passed fourth to the constructor.
     */
    private final Provider<FlavorConfig> loggerProvider;

    public ReportDataFactory(
            Provider<LocationRepository> dataProvider,
            Provider<LocationPermissionChecker> settingsProvider,
        Provider<UserLocationErrors> resourceProvider,
            Provider<FlavorConfig> loggerProvider) {
        this.dataProvider = dataProvider;
        this.settingsProvider = settingsProvider;
        this.resourceProvider = resourceProvider;
        this.loggerProvider = loggerProvider;
    }

    public static ReportDataFactory create(
            Provider<LocationRepository> dataProvider,
            Provider<LocationPermissionChecker> settingsProvider,
                                           Provider<UserLocationErrors> resourceProvider, 
            Provider<FlavorConfig> loggerProvider
    ) {
        return new ReportDataFactory(dataProvider, settingsProvider, resourceProvider, loggerProvider);
    }

    /**
     * This is a static path for callers that already hold all four values. The parameter names
     * follow the field names rather than the types.
     */
    public static LockedVehicleSharedViewLogic newInstance(
            LocationRepository data,
            LocationPermissionChecker settings,
            UserLocationErrors resources,
            FlavorConfig logger) {
        return new LockedVehicleSharedViewLogic(data, settings, resources, logger);
    }

    @Override
    public LockedVehicleSharedViewLogic get() {
        return newInstance(dataProvider.get(), settingsProvider.get(), resourceProvider.get(), loggerProvider.get());
    }
}
