/*
 * Supplies CancelReservationPresenter instances to Dagger from an ActivityController provider. The
 * constructor and create only keep the provider. Each get call resolves it and builds a new
 * presenter through newInstance.
 */
package com.quavedor.feature.map.rental.views.reservation.cancel;

import app.activity.ActivityController;

import dagger.internal.Factory;

public final class CancelReservationFactory implements Factory<CancelReservationPresenter> {
    private final javax.inject.Provider<ActivityController> apiProvider;

    public CancelReservationFactory(javax.inject.Provider<ActivityController> apiProvider) {
        this.apiProvider = apiProvider;
    }

    public static CancelReservationFactory create(javax.inject.Provider<ActivityController> apiProvider) {
        return new CancelReservationFactory(apiProvider);
    }

    /**
     * Lets callers build the presenter directly from a ready ActivityController.
     */
    public static CancelReservationPresenter newInstance(ActivityController activityController) {
        return new CancelReservationPresenter(activityController);
    }

    @Override
    public CancelReservationPresenter get() {
        return newInstance(apiProvider.get());
    }
}
