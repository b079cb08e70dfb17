/*
 * Supplies RentalStateHolder instances, each built from an ActivityController and a
 * ProfileRepository pulled from two providers. get() reads both providers on every call and passes
 * the results, in that order, to the static newInstance. HelpStateFactory consumes this same
 * RentalStateHolder type.
 */
package app.help;

import app.activity.ActivityController;

import com.quavedor.feature.help.RentalStateHolder;

import dagger.internal.Factory;

import javax.inject.Provider;

import account.profile.ProfileRepository;

public final class HelpPresenterFactory implements Factory<RentalStateHolder> {
  /**
   * Provider for the ActivityController passed as the first constructor argument.
   */
  private final Provider<ActivityController> helpProvider;

  /**
   * Provider for the ProfileRepository passed as the second constructor argument.
   */
  private final Provider<ProfileRepository> analyticsProvider;

  public HelpPresenterFactory(
      Provider<ActivityController> helpProvider,
      Provider<ProfileRepository> analyticsProvider) {
    this.helpProvider = helpProvider;
    this.analyticsProvider = analyticsProvider;
  }

  @Override
  public RentalStateHolder get() {
    return newInstance(helpProvider.get(), analyticsProvider.get());
  }

  public static HelpPresenterFactory create(
      Provider<ActivityController> helpProvider,
      Provider<ProfileRepository> analyticsProvider) {
    return new HelpPresenterFactory(helpProvider, analyticsProvider);
  }

  public static RentalStateHolder newInstance(ActivityController helpRouter,
      ProfileRepository profileRepository) {
    return new RentalStateHolder(helpRouter, profileRepository);
  }
}
