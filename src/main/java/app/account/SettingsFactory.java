/*
 * Builds SettingsViewModel from five dependencies: a sign-out use case and the profile,
 * configuration, distance-unit and theme-chooser repositories. SignOutUseCase is the type
 * ServiceFactory in this package produces. A Factory is also a Provider, so a ServiceFactory can
 * fill the first slot, and each view model then pulls an ActivityController through it.
 */
package app.account;

import themechooser.ThemeChooserRepository;

import account.profile.ProfileRepository;

import app.configuration.ConfigurationRepository;

import app.di.cache.DistanceUnitRepository;

import com.quavedor.feature.settings.SettingsViewModel;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class SettingsFactory implements Factory<SettingsViewModel> {
  private final Provider<SignOutUseCase> firstProvider;

  private final Provider<ProfileRepository> secondProvider;

  private final Provider<ConfigurationRepository> thirdProvider;

  private final Provider<DistanceUnitRepository> fourthProvider;

  private final Provider<ThemeChooserRepository> fifthProvider;

  public SettingsFactory(Provider<SignOutUseCase> firstProvider,
      Provider<ProfileRepository> secondProvider, Provider<ConfigurationRepository> thirdProvider,
      Provider<DistanceUnitRepository> fourthProvider,
      Provider<ThemeChooserRepository> fifthProvider) {
    this.firstProvider = firstProvider;
    this.secondProvider = secondProvider;
    this.thirdProvider = thirdProvider;
    this.fourthProvider = fourthProvider;
    this.fifthProvider = fifthProvider;
  }

  @Override
  public SettingsViewModel get() {
    // Each get asks the five providers once each, first to fifth, and returns a new
    // SettingsViewModel. If a provider returns a cached object, that dependency is shared between
    // view models.
    return newInstance(firstProvider.get(), secondProvider.get(), thirdProvider.get(), fourthProvider.get(), fifthProvider.get());
  }

  public static SettingsFactory create(Provider<SignOutUseCase> firstProvider,
      Provider<ProfileRepository> secondProvider,
      Provider<ConfigurationRepository> thirdProvider,
      Provider<DistanceUnitRepository> fourthProvider,
      Provider<ThemeChooserRepository> fifthProvider) {
    return new SettingsFactory(firstProvider, secondProvider, thirdProvider, fourthProvider, fifthProvider);
  }

  /**
   * Bypasses providers when the five values are already at hand. Arguments reach the
   * SettingsViewModel constructor in the order received, so swapping same-purpose slots means
   * editing get and create too.
   */
  public static SettingsViewModel newInstance(SignOutUseCase firstParam,
      ProfileRepository secondParam, ConfigurationRepository thirdParam,
      DistanceUnitRepository fourthParam, ThemeChooserRepository fifthParam) {
    return new SettingsViewModel(firstParam, secondParam, thirdParam, fourthParam, fifthParam);
  }
}
