/*
 * Static field-injection helpers for SettingsFragment. One stores a provider of SettingsViewModel
 * and the other a FlavorConfig.
 */
package app.account;

import app.service.di.FlavorConfig;

import com.quavedor.feature.settings.SettingsFragment;
import com.quavedor.feature.settings.SettingsViewModel;

import dagger.MembersInjector;
import javax.inject.Provider;

public abstract class SettingsFragmentMembersInjector implements MembersInjector<SettingsFragment> {

  public static void injectSettingsProvider(SettingsFragment instance,
      Provider<SettingsViewModel> presenterProvider) {
    // The fragment keeps the Provider rather than a view model, so it gets one only when it calls
    // get. With a SettingsFactory as the provider, each call builds a new view model.
    instance.settingsPresenter = presenterProvider;
  }

  public static void injectFragmentDependency(SettingsFragment instance,
      FlavorConfig flavorConfig) {
    instance.flavorConfig = flavorConfig;
  }
}
