package app.account;

import app.theme.ThemeChooserRepository;

import account.profile.ProfileRepository;

import app.configuration.ConfigurationRepository;

import app.di.cache.DistanceUnitRepository;

import com.quavedor.feature.settings.SettingsViewModel;

import hu.e_2;

/**
 * Builds SettingsViewModel from the sign-out use case and four repositories.
 */
public final class SettingsFactory implements e_2<SettingsViewModel> {
  private final zw.a_2<SignOutUseCase> firstProvider;

  private final zw.a_2<ProfileRepository> secondProvider;

  private final zw.a_2<ConfigurationRepository> thirdProvider;

  private final zw.a_2<DistanceUnitRepository> fourthProvider;

  private final zw.a_2<ThemeChooserRepository> fifthProvider;

  public SettingsFactory(zw.a_2<SignOutUseCase> firstProvider,
      zw.a_2<ProfileRepository> secondProvider, zw.a_2<ConfigurationRepository> thirdProvider,
      zw.a_2<DistanceUnitRepository> fourthProvider,
      zw.a_2<ThemeChooserRepository> fifthProvider) {
    this.firstProvider = firstProvider;
    this.secondProvider = secondProvider;
    this.thirdProvider = thirdProvider;
    this.fourthProvider = fourthProvider;
    this.fifthProvider = fifthProvider;
  }

  @Override
  public SettingsViewModel get() {
    // The five providers are resolved in field order on each call, and each call produces a new
    // view model.
    return newInstance(firstProvider.get(), secondProvider.get(), thirdProvider.get(), fourthProvider.get(), fifthProvider.get());
  }

  public static SettingsFactory create(zw.a_2<SignOutUseCase> firstProvider,
      zw.a_2<ProfileRepository> secondProvider,
      zw.a_2<ConfigurationRepository> thirdProvider,
      zw.a_2<DistanceUnitRepository> fourthProvider,
      zw.a_2<ThemeChooserRepository> fifthProvider) {
    return new SettingsFactory(firstProvider, secondProvider, thirdProvider, fourthProvider, fifthProvider);
  }

  /**
   * The argument order must match the SettingsViewModel constructor. Keep this method, create and
   * get aligned when adding a dependency.
   */
  public static SettingsViewModel newInstance(SignOutUseCase firstParam,
      ProfileRepository secondParam, ConfigurationRepository thirdParam,
      DistanceUnitRepository fourthParam, ThemeChooserRepository fifthParam) {
    return new SettingsViewModel(firstParam, secondParam, thirdParam, fourthParam, fifthParam);
  }
}
