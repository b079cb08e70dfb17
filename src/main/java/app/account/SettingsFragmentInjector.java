package app.account;

import com.quavedor.feature.settings.SettingsFragment;

import fu.b_2;

/**
 * Subcomponent injector for SettingsFragment.
 */
public interface SettingsFragmentInjector extends b_2<SettingsFragment> {
  /**
   * Builder used to create the SettingsFragment injector.
   */
  interface Builder extends b_2.a_2<SettingsFragment> {
  }
}
