/*
 * Static helper that assigns a Lazy EndPauseRentalPresenter to an EndPauseRentalButton's presenter
 * field. The caller's Lazy decides when the presenter is actually built.
 */
package app.di.rental;

import com.quavedor.feature.map.rental.views.pause.endrental.EndPauseRentalButton;

import dagger.Lazy;
import dagger.MembersInjector;

public final class EndPauseRentalButtonMembersInjector {
  public static void injectButton(EndPauseRentalButton button, Lazy<EndPauseRentalPresenter> presenterProvider) {
    button.presenter = presenterProvider;
  }
}
