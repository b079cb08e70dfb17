/*
 * Declares the dagger.android injector for SettingsActivity, with a nested Builder that serves as
 * its AndroidInjector.Factory.
 */
package app.account;

import com.quavedor.feature.settings.SettingsActivity;

import dagger.android.AndroidInjector;

public interface SettingsActivityInjector extends AndroidInjector<SettingsActivity> {
  interface Builder extends AndroidInjector.Factory<SettingsActivity> {
  }
}
