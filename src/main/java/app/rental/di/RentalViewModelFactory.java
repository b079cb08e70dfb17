/*
 * Supplies ReservationDialogPresenter instances built from an ActivityController and a
 * ReservationPreChecksController, the type RentalScreenFactory produces. get() asks both providers
 * on every call, so each presenter may receive a newly built pre-checks controller unless that
 * provider is scoped.
 */
package app.rental.di;

import app.activity.ActivityController;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RentalViewModelFactory implements Factory<ReservationDialogPresenter> {
  private final Provider<ActivityController> settingsProvider;

  /**
   * Provider of the ReservationPreChecksController passed as the second constructor argument.
   */
  private final Provider<ReservationPreChecksController> rentalProvider;

  public RentalViewModelFactory(
      Provider<ActivityController> settingsProvider,
      Provider<ReservationPreChecksController> rentalProvider) {
    this.settingsProvider = settingsProvider;
    this.rentalProvider = rentalProvider;
  }

  @Override
  public ReservationDialogPresenter get() {
    // The controller is obtained before the pre-checks controller, matching the constructor's
    // parameter order.
    return newInstance(settingsProvider.get(), rentalProvider.get());
  }

  public static RentalViewModelFactory create(
      Provider<ActivityController> settingsProvider,
      Provider<ReservationPreChecksController> rentalProvider) {
    return new RentalViewModelFactory(settingsProvider, rentalProvider);
  }

  public static ReservationDialogPresenter newInstance(ActivityController settingsController,
      ReservationPreChecksController rentalController) {
    return new ReservationDialogPresenter(settingsController, rentalController);
  }
}
