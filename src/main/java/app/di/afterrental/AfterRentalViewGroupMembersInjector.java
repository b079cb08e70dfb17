/*
 * Fills the presenter field of an AfterRentalViewGroup with a supplier backed by a Dagger Lazy
 * over the presenter provider.
 */
package app.di.afterrental;

import com.quavedor.feature.map.rental.views.rental.afterrental.AfterRentalPresenter;
import com.quavedor.feature.map.rental.views.rental.afterrental.AfterRentalViewGroup;

import dagger.Lazy;
import dagger.MembersInjector;

public final class AfterRentalViewGroupMembersInjector implements MembersInjector<AfterRentalViewGroup> {
  private final javax.inject.Provider<AfterRentalPresenter> presenterProvider;

  public AfterRentalViewGroupMembersInjector(javax.inject.Provider<AfterRentalPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(AfterRentalViewGroup instance) {
    // DoubleCheck.lazy makes the first get() resolve the provider and later calls return that same
    // presenter, so the view keeps one instance.
    injectPresenter(instance, dagger.internal.DoubleCheck.lazy(presenterProvider));
  }

  public static void injectPresenter(AfterRentalViewGroup instance,
      Lazy<AfterRentalPresenter> presenter) {
    // Stores a method reference rather than the presenter, so no presenter is built until the view
    // first asks for it.
    instance.presenter = presenter::get;
  }
}
