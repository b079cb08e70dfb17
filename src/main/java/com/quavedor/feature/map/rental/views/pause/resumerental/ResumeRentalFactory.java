/*
 * Supplies ResumeRentalInteractor instances to Dagger from an ActivityController provider and a
 * LockedVehicleSharedViewLogic provider. Construction only keeps the providers. Each get call
 * resolves both and builds a new interactor through newInstance. The same two dependency types, in
 * the same order, feed DirectCheckInFactory and StartRentalActionFactory.
 */
package com.quavedor.feature.map.rental.views.pause.resumerental;

import app.activity.ActivityController;

import app.di.reportdata.LockedVehicleSharedViewLogic;

import dagger.internal.Factory;

public final class ResumeRentalFactory implements Factory<ResumeRentalInteractor> {
    private final javax.inject.Provider<ActivityController> apiProvider;
    private final javax.inject.Provider<LockedVehicleSharedViewLogic> configProvider;

    public ResumeRentalFactory(javax.inject.Provider<ActivityController> apiProvider, javax.inject.Provider<LockedVehicleSharedViewLogic> configProvider) {
        this.apiProvider = apiProvider;
        this.configProvider = configProvider;
    }

    public static ResumeRentalFactory create(javax.inject.Provider<ActivityController> apiProvider, javax.inject.Provider<LockedVehicleSharedViewLogic> configProvider) {
        return new ResumeRentalFactory(apiProvider, configProvider);
    }

    public static ResumeRentalInteractor newInstance(ActivityController activityController, LockedVehicleSharedViewLogic config) {
        return new ResumeRentalInteractor(activityController, config);
    }

    @Override
    public ResumeRentalInteractor get() {
        // The activity controller is resolved first and the shared view logic second, matching the
        // interactor constructor's parameter order.
        return newInstance(apiProvider.get(), configProvider.get());
    }
}
