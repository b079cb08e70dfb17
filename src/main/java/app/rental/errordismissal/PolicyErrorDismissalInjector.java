/*
 * Static field-injection helper that stores a Lazy presenter in PolicyErrorDismissalViewGroup. The
 * presenter is not created until the view group first calls get on the Lazy, and later calls
 * return that same instance.
 */
package app.rental.errordismissal;

import com.quavedor.feature.map.rental.views.errordismissal.PolicyErrorDismissalPresenter;
import com.quavedor.feature.map.rental.views.errordismissal.PolicyErrorDismissalViewGroup;

import dagger.MembersInjector;
import dagger.Lazy;

public final class PolicyErrorDismissalInjector {

  public static void injectDismissal(PolicyErrorDismissalViewGroup instance,
      Lazy<PolicyErrorDismissalPresenter> presenter) {
    instance.presenter = presenter;
  }
}
