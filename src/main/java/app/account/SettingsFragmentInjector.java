/*
 * Declares the dagger.android injector for SettingsFragment, with a nested Builder that serves as
 * its AndroidInjector.Factory.
 */
package app.account;

import com.quavedor.feature.settings.SettingsFragment;

import dagger.android.AndroidInjector;

public interface SettingsFragmentInjector extends AndroidInjector<SettingsFragment> {
  interface Builder extends AndroidInjector.Factory<SettingsFragment> {
  }
}
