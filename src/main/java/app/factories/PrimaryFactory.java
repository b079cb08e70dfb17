/*
 * Dagger factory that builds a new BestSystemForSlideDeckSelector on each get() from an
 * ActivityController and a RentalSystemRepository, both taken from providers at that time. The
 * static create() builds the factory and newInstance() builds a selector from instances already in
 * hand.
 */
package app.factories;

import app.activity.ActivityController;
import app.di.booking.RentalSystemRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PrimaryFactory implements Factory<BestSystemForSlideDeckSelector> {

    private final Provider<ActivityController> activityControllerProvider;
    private final Provider<RentalSystemRepository> rentalSystemRepositoryProvider;

    public PrimaryFactory(Provider<ActivityController> activityControllerProvider, Provider<RentalSystemRepository> rentalSystemRepositoryProvider) {
        this.activityControllerProvider = activityControllerProvider;
        this.rentalSystemRepositoryProvider = rentalSystemRepositoryProvider;
    }

    public static PrimaryFactory create(Provider<ActivityController> activityControllerProvider, Provider<RentalSystemRepository> rentalSystemRepositoryProvider) {
        return new PrimaryFactory(activityControllerProvider, rentalSystemRepositoryProvider);
    }

    /**
     * Used by get() and usable directly when both dependencies are already resolved.
     */
    public static BestSystemForSlideDeckSelector newInstance(ActivityController activityController, RentalSystemRepository rentalSystemRepository) {
        return new BestSystemForSlideDeckSelector(activityController, rentalSystemRepository);
    }

    @Override
    public BestSystemForSlideDeckSelector get() {
        // Dependencies are resolved at call time, not when this factory is created.
        return newInstance(activityControllerProvider.get(), rentalSystemRepositoryProvider.get());
    }
}
