package app.di.settings;

import com.quavedor.feature.settings.editprofile.address.EditAddressFragment;
import com.quavedor.feature.settings.editprofile.address.EditAddressPresenter;

import dagger.Lazy;
import dagger.MembersInjector;

/**
 * Injects a Lazy presenter so it is created on first access by the fragment.
 */
public final class EditAddressMembersInjector
    implements MembersInjector<EditAddressFragment> {
  public static void injectFragment(EditAddressFragment fragment,
      Lazy<EditAddressPresenter> provider) {
    fragment.presenter = provider;
  }
}
