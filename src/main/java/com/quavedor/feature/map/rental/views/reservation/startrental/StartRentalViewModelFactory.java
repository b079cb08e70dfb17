/*
 * Supplies StartRentalUserInputCollector instances to Dagger, despite the view-model name. Each
 * collector is built from a RentalNoticeFacade, a FlavorConfig and an ErrorTracker. The
 * constructor and create only keep the three providers. Each get call resolves them in that order
 * and passes them to newInstance, which creates a new collector every time. Collectors built here
 * are the type that StartRentalButtonMembersInjector and DirectCheckInButtonMembersInjector assign
 * to their buttons.
 */
package com.quavedor.feature.map.rental.views.reservation.startrental;

import app.di.RentalNoticeFacade;

import app.service.di.FlavorConfig;

import com.quavedor.common.error.ErrorTracker;

import dagger.internal.Factory;

public final class StartRentalViewModelFactory implements Factory<StartRentalUserInputCollector> {
    private final javax.inject.Provider<RentalNoticeFacade> repositoryProvider;
    private final javax.inject.Provider<FlavorConfig> configProvider;
    private final javax.inject.Provider<ErrorTracker> errorProvider;

    public StartRentalViewModelFactory(javax.inject.Provider<RentalNoticeFacade> repositoryProvider, javax.inject.Provider<FlavorConfig> configProvider, javax.inject.Provider<ErrorTracker> errorProvider) {
        this.repositoryProvider = repositoryProvider;
        this.configProvider = configProvider;
        this.errorProvider = errorProvider;
    }

    public static StartRentalViewModelFactory create(javax.inject.Provider<RentalNoticeFacade> repositoryProvider, javax.inject.Provider<FlavorConfig> configProvider, javax.inject.Provider<ErrorTracker> errorProvider) {
        return new StartRentalViewModelFactory(repositoryProvider, configProvider, errorProvider);
    }

    /**
     * Can be used outside Dagger when all three dependencies are already available; the argument
     * order must follow the collector constructor.
     */
    public static StartRentalUserInputCollector newInstance(RentalNoticeFacade rentalNoticeFacade, FlavorConfig flavorConfig, ErrorTracker errorTracker) {
        return new StartRentalUserInputCollector(rentalNoticeFacade, flavorConfig, errorTracker);
    }

    @Override
    public StartRentalUserInputCollector get() {
        return newInstance(repositoryProvider.get(), configProvider.get(), errorProvider.get());
    }
}
