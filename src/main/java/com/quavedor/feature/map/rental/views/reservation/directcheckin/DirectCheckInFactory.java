/*
 * Supplies DirectCheckInPresenter instances to Dagger from an ActivityController provider and a
 * LockedVehicleSharedViewLogic provider. Construction only keeps the providers. Each get call
 * resolves both and passes them to newInstance, which builds a new presenter every time. Its
 * dependencies mirror ResumeRentalFactory and StartRentalActionFactory.
 */
package com.quavedor.feature.map.rental.views.reservation.directcheckin;

import app.activity.ActivityController;

import app.di.reportdata.LockedVehicleSharedViewLogic;

import dagger.internal.Factory;

public final class DirectCheckInFactory implements Factory<DirectCheckInPresenter> {
    private final javax.inject.Provider<ActivityController> apiProvider;
    private final javax.inject.Provider<LockedVehicleSharedViewLogic> configProvider;

    public DirectCheckInFactory(javax.inject.Provider<ActivityController> apiProvider, javax.inject.Provider<LockedVehicleSharedViewLogic> configProvider) {
        this.apiProvider = apiProvider;
        this.configProvider = configProvider;
    }

    public static DirectCheckInFactory create(javax.inject.Provider<ActivityController> apiProvider, javax.inject.Provider<LockedVehicleSharedViewLogic> configProvider) {
        return new DirectCheckInFactory(apiProvider, configProvider);
    }

    public static DirectCheckInPresenter newInstance(ActivityController activityController, LockedVehicleSharedViewLogic config) {
        return new DirectCheckInPresenter(activityController, config);
    }

    @Override
    public DirectCheckInPresenter get() {
        // Resolves the providers in constructor order: the activity controller first, then the
        // shared view logic.
        return newInstance(apiProvider.get(), configProvider.get());
    }
}
