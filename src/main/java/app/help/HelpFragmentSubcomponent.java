/*
 * Dagger Android injector for HelpFragment, with a nested Builder serving as its
 * AndroidInjector.Factory.
 */
package app.help;

import com.quavedor.feature.help.HelpFragment;

import dagger.android.AndroidInjector;

public interface HelpFragmentSubcomponent extends AndroidInjector<HelpFragment> {

  interface Builder extends AndroidInjector.Factory<HelpFragment> {
  }
}
