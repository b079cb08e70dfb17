/*
 * Builds a ReservationFlowController from an ActivityController and a
 * ReservationPreChecksController. ActivityController is the type SessionFactory produces. If a
 * SessionFactory is the first provider, every get here also constructs a full fifteen-dependency
 * controller before the flow controller.
 */
package app.activity;

import app.rental.di.ReservationPreChecksController;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class PairFactory implements Factory<ReservationFlowController> {
  private final Provider<ActivityController> firstProvider;

  private final Provider<ReservationPreChecksController> secondProvider;

  public PairFactory(Provider<ActivityController> firstProvider,
      Provider<ReservationPreChecksController> secondProvider) {
    this.firstProvider = firstProvider;
    this.secondProvider = secondProvider;
  }

  @Override
  public ReservationFlowController get() {
    // Both providers are asked on every get, first the ActivityController and then the pre-checks
    // controller. A shared ActivityController is only possible if the first provider itself
    // returns a cached one.
    return newInstance(firstProvider.get(), secondProvider.get());
  }

  public static PairFactory create(Provider<ActivityController> firstProvider,
      Provider<ReservationPreChecksController> secondProvider) {
    return new PairFactory(firstProvider, secondProvider);
  }

  public static ReservationFlowController newInstance(ActivityController activityController,
      ReservationPreChecksController reservationPreChecksController) {
    return new ReservationFlowController(activityController, reservationPreChecksController);
  }
}
