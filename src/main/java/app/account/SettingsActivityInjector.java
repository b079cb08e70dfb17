package app.account;

import com.quavedor.feature.settings.SettingsActivity;

import fu.b_2;

/**
 * Subcomponent injector for SettingsActivity.
 */
public interface SettingsActivityInjector extends b_2<SettingsActivity> {
  /**
   * Builder used to create the SettingsActivity injector.
   */
  interface Builder extends b_2.a_2<SettingsActivity> {
  }
}
