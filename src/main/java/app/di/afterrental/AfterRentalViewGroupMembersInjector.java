package app.di.afterrental;

import com.quavedor.feature.map.rental.views.rental.afterrental.AfterRentalPresenter;
import com.quavedor.feature.map.rental.views.rental.afterrental.AfterRentalViewGroup;

import eu.a_2;
import eu.b_2;

/**
 * Holds only the static injection helper; the field assignment relies on the view group exposing
 * presenterProvider to this package.
 */
public final class AfterRentalViewGroupMembersInjector implements b_2<AfterRentalViewGroup> {
  public static void injectPresenter(AfterRentalViewGroup instance,
      a_2<AfterRentalPresenter> presenter) {
    // Stores the provider, not a presenter, so the view group decides when and how often to obtain
    // one.
    instance.presenterProvider = presenter;
  }
}
