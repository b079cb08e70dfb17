/*
 * Builds an AfterRentalPresenter from an ActivityController and a FleetRepository, each taken from
 * its own Provider when get() runs. The static create method wraps the two providers in a factory,
 * and provideInstance holds the constructor call, so a caller that already has both dependencies
 * can build a presenter without providers.
 */
package app.di.afterrental;

import app.activity.ActivityController;
import app.payment.viewmodel.FleetRepository;
import com.quavedor.feature.map.rental.views.rental.afterrental.AfterRentalPresenter;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class AfterRentalPresenterFactory implements Factory<AfterRentalPresenter> {
  private final Provider<ActivityController> activityControllerProvider;

  private final Provider<FleetRepository> fleetRepositoryProvider;

  public AfterRentalPresenterFactory(Provider<ActivityController> activityControllerProvider,
      Provider<FleetRepository> fleetRepositoryProvider) {
    this.activityControllerProvider = activityControllerProvider;
    this.fleetRepositoryProvider = fleetRepositoryProvider;
  }

  @Override
  public AfterRentalPresenter get() {
    // Both providers are read again on every call and a new presenter is constructed each time;
    // nothing is cached in this factory.
    return provideInstance(activityControllerProvider.get(), fleetRepositoryProvider.get());
  }

  public static AfterRentalPresenterFactory create(
      Provider<ActivityController> activityControllerProvider,
      Provider<FleetRepository> fleetRepositoryProvider) {
    return new AfterRentalPresenterFactory(activityControllerProvider, fleetRepositoryProvider);
  }

  public static AfterRentalPresenter provideInstance(ActivityController activityController,
      FleetRepository fleetRepository) {
    return new AfterRentalPresenter(activityController, fleetRepository);
  }
}
