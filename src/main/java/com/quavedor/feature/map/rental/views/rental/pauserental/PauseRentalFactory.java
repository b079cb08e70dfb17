/*
 * Supplies PauseRentalAction instances to Dagger. Its only dependency is an ActivityController, so
 * each get call resolves that provider and builds a new action.
 */
package com.quavedor.feature.map.rental.views.rental.pauserental;

import app.activity.ActivityController;

import dagger.internal.Factory;

public final class PauseRentalFactory implements Factory<PauseRentalAction> {
    private final javax.inject.Provider<ActivityController> apiProvider;

    public PauseRentalFactory(javax.inject.Provider<ActivityController> apiProvider) {
        this.apiProvider = apiProvider;
    }

    public static PauseRentalFactory create(javax.inject.Provider<ActivityController> apiProvider) {
        return new PauseRentalFactory(apiProvider);
    }

    /**
     * Can be called directly with a ready ActivityController when no provider is at hand.
     */
    public static PauseRentalAction newInstance(ActivityController activityController) {
        return new PauseRentalAction(activityController);
    }

    @Override
    public PauseRentalAction get() {
        return newInstance(apiProvider.get());
    }
}
