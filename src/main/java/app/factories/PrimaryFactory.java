package app.factories;

import app.activity.ActivityController;
import app.di.booking.RentalSystemRepository;

import hu.e_2;

import zw.a_2;

/**
 * Provider for BestSystemForSlideDeckSelector. It builds a new selector on each get(), using the
 * current values from both providers.
 */
public final class PrimaryFactory implements e_2<BestSystemForSlideDeckSelector> {

    private final a_2<ActivityController> activityControllerProvider;
    private final a_2<RentalSystemRepository> rentalSystemRepositoryProvider;

    public PrimaryFactory(a_2<ActivityController> activityControllerProvider, a_2<RentalSystemRepository> rentalSystemRepositoryProvider) {
        this.activityControllerProvider = activityControllerProvider;
        this.rentalSystemRepositoryProvider = rentalSystemRepositoryProvider;
    }

    public static PrimaryFactory create(a_2<ActivityController> activityControllerProvider, a_2<RentalSystemRepository> rentalSystemRepositoryProvider) {
        return new PrimaryFactory(activityControllerProvider, rentalSystemRepositoryProvider);
    }

    /**
     * Argument order is activity controller first, then the rental system repository.
     */
    public static BestSystemForSlideDeckSelector newInstance(ActivityController activityController, RentalSystemRepository rentalSystemRepository) {
        return new BestSystemForSlideDeckSelector(activityController, rentalSystemRepository);
    }

    @Override
    public BestSystemForSlideDeckSelector get() {
        return newInstance(activityControllerProvider.get(), rentalSystemRepositoryProvider.get());
    }
}
