/*
 * Static helper that stores a Dagger Lazy of EndRentalCheckoutAction in EndActiveRentalButton's
 * presenter field. The action is created only when the button first calls get().
 */
package app.provide.rental;

import com.quavedor.feature.map.rental.views.rental.endrental.EndActiveRentalButton;

import dagger.Lazy;
import dagger.MembersInjector;

public final class EndActiveRentalButtonInjector {
  public static void injectListener(EndActiveRentalButton instance,
      Lazy<EndRentalCheckoutAction> presenter) {
    instance.presenter = presenter;
  }
}
