package app.activity;

import app.rental.di.ReservationPreChecksController;

import hu.e_2;

/**
 * Builds ReservationFlowController from an ActivityController and a
 * ReservationPreChecksController.
 */
public final class PairFactory implements e_2<ReservationFlowController> {
  private final zw.a_2<ActivityController> firstProvider;

  private final zw.a_2<ReservationPreChecksController> secondProvider;

  public PairFactory(zw.a_2<ActivityController> firstProvider,
      zw.a_2<ReservationPreChecksController> secondProvider) {
    this.firstProvider = firstProvider;
    this.secondProvider = secondProvider;
  }

  @Override
  public ReservationFlowController get() {
    // Both providers are resolved eagerly, in that order, on every call.
    return newInstance(firstProvider.get(), secondProvider.get());
  }

  public static PairFactory create(zw.a_2<ActivityController> firstProvider,
      zw.a_2<ReservationPreChecksController> secondProvider) {
    return new PairFactory(firstProvider, secondProvider);
  }

  /**
   * The parameter order must follow the ReservationFlowController constructor, because this static
   * entry point is also used for direct wiring.
   */
  public static ReservationFlowController newInstance(ActivityController activityController,
      ReservationPreChecksController reservationPreChecksController) {
    return new ReservationFlowController(activityController, reservationPreChecksController);
  }
}
