/*
 * Supplies StartRentalPresenter instances to Dagger, although the class is named for an action.
 * The presenter is built from an ActivityController and a LockedVehicleSharedViewLogic. Each get
 * call resolves both providers and creates a fresh presenter through newInstance. The providers
 * themselves are only stored until get runs.
 */
package com.quavedor.feature.map.rental.views.reservation.startrental;

import app.activity.ActivityController;

import app.di.reportdata.LockedVehicleSharedViewLogic;

import dagger.internal.Factory;

public final class StartRentalActionFactory implements Factory<StartRentalPresenter> {
    private final javax.inject.Provider<ActivityController> apiProvider;
    private final javax.inject.Provider<LockedVehicleSharedViewLogic> configProvider;

    public StartRentalActionFactory(javax.inject.Provider<ActivityController> apiProvider, javax.inject.Provider<LockedVehicleSharedViewLogic> configProvider) {
        this.apiProvider = apiProvider;
        this.configProvider = configProvider;
    }

    public static StartRentalActionFactory create(javax.inject.Provider<ActivityController> apiProvider, javax.inject.Provider<LockedVehicleSharedViewLogic> configProvider) {
        return new StartRentalActionFactory(apiProvider, configProvider);
    }

    /**
     * Builds the presenter straight from ready dependencies. The argument order must follow the
     * presenter constructor.
     */
    public static StartRentalPresenter newInstance(ActivityController activityController, LockedVehicleSharedViewLogic config) {
        return new StartRentalPresenter(activityController, config);
    }

    @Override
    public StartRentalPresenter get() {
        return newInstance(apiProvider.get(), configProvider.get());
    }
}
