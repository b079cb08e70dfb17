/*
 * Places the Lazy presenter into a ReserveButton as is, so the ReservationDialogPresenter is built
 * only on the first get() and reused after that.
 */
package app.rental.di;

import com.quavedor.feature.map.rental.views.vehicleselected.startreservation.ReserveButton;

import dagger.Lazy;
import dagger.MembersInjector;

public final class ReserveButton_MembersInjector {
  public static void injectViewModel(ReserveButton instance,
      Lazy<ReservationDialogPresenter> presenterProvider) {
    instance.presenter = presenterProvider;
  }
}
