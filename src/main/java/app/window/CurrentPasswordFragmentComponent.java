/*
 * Dagger Android contract for injecting CurrentPasswordFragment, with a nested Builder that acts
 * as the injector factory.
 */
package app.window;

import com.quavedor.feature.settings.editprofile.password.current.CurrentPasswordFragment;

import dagger.android.AndroidInjector;

public interface CurrentPasswordFragmentComponent extends AndroidInjector<CurrentPasswordFragment> {
  interface Builder extends AndroidInjector.Factory<CurrentPasswordFragment> {}
}
