/*
 * Injects an EditAddressFragment by storing a Lazy EditAddressPresenter in its presenter field, so
 * the presenter is built on first use rather than at injection time.
 */
package app.di.settings;

import com.quavedor.feature.settings.editprofile.address.EditAddressFragment;
import com.quavedor.feature.settings.editprofile.address.EditAddressPresenter;

import dagger.Lazy;
import dagger.MembersInjector;
import dagger.internal.DoubleCheck;

import javax.inject.Provider;

public final class EditAddressMembersInjector
    implements MembersInjector<EditAddressFragment> {
  private final Provider<EditAddressPresenter> providerProvider;

  public EditAddressMembersInjector(Provider<EditAddressPresenter> providerProvider) {
    this.providerProvider = providerProvider;
  }

  @Override
  public void injectMembers(EditAddressFragment instance) {
    // Each injectMembers call wraps the provider in a new DoubleCheck Lazy, so every injected
    // fragment holds its own memoized Lazy.
    injectFragment(instance, DoubleCheck.lazy(providerProvider));
  }

  public static void injectFragment(EditAddressFragment fragment,
      Lazy<EditAddressPresenter> provider) {
    fragment.presenter = provider;
  }
}
