/*
 * Dagger subcomponent contract for injecting an EditAddressFragment, with a nested Builder acting
 * as the AndroidInjector.Factory for such fragments.
 */
package app.di.settings;

import com.quavedor.feature.settings.editprofile.address.EditAddressFragment;

import dagger.android.AndroidInjector;

public interface EditAddressComponent extends AndroidInjector<EditAddressFragment> {
  public static interface Builder extends AndroidInjector.Factory<EditAddressFragment> {}
}
