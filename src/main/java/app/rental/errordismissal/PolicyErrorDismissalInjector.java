package app.rental.errordismissal;

import com.quavedor.feature.map.rental.views.errordismissal.ErrorDismissalPresenter;
import com.quavedor.feature.map.rental.views.errordismissal.PolicyErrorDismissalViewGroup;

import eu.b_2;

/**
 * Sets the presenter field on PolicyErrorDismissalViewGroup after the view is constructed.
 */
public final class PolicyErrorDismissalInjector
    implements b_2<PolicyErrorDismissalViewGroup> {

  /**
   * The presenter is stored as a provider handle, so the view obtains it lazily rather than
   * receiving an instance here.
   */
  public static void injectDismissal(PolicyErrorDismissalViewGroup instance,
      eu.a_2<ErrorDismissalPresenter> presenter) {
    instance.presenter = presenter;
  }
}
