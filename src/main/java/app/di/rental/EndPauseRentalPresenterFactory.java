/*
 * Builds an EndPauseRentalPresenter from an ActivityController and an IncentiveZoneMonitor. get
 * resolves both providers on every call and hands them to createPresenter, so each call constructs
 * a separate presenter. The constructor and create take the ActivityController provider first.
 */
package app.di.rental;

import app.activity.ActivityController;
import app.activity.IncentiveZoneMonitor;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class EndPauseRentalPresenterFactory implements Factory<EndPauseRentalPresenter> {
  private final Provider<IncentiveZoneMonitor> pauseProvider;

  private final Provider<ActivityController> rentalProvider;

  public EndPauseRentalPresenterFactory(Provider<ActivityController> paramProvider,
      Provider<IncentiveZoneMonitor> paramProvider1) {
    rentalProvider = paramProvider;
    pauseProvider = paramProvider1;
  }

  public static EndPauseRentalPresenterFactory create(Provider<ActivityController> paramProvider,
      Provider<IncentiveZoneMonitor> paramProvider1) {
    return new EndPauseRentalPresenterFactory(paramProvider, paramProvider1);
  }

  public static EndPauseRentalPresenter createPresenter(ActivityController rental,
      IncentiveZoneMonitor pause) {
    return new EndPauseRentalPresenter(rental, pause);
  }

  @Override
  public EndPauseRentalPresenter get() {
    // The ActivityController is resolved before the IncentiveZoneMonitor, following Java's
    // left-to-right argument evaluation.
    return createPresenter(rentalProvider.get(), pauseProvider.get());
  }
}
