/*
 * Dagger Android injector for NewPasswordFragment, with a nested Builder serving as its
 * AndroidInjector.Factory.
 */
package app.settings.di;

import com.quavedor.feature.settings.editprofile.password.newpass.NewPasswordFragment;

import dagger.android.AndroidInjector;

public interface NewPasswordFragmentSubcomponent extends AndroidInjector<NewPasswordFragment> {

  interface Builder extends AndroidInjector.Factory<NewPasswordFragment> {
  }
}
