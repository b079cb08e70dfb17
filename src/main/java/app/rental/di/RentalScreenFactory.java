/*
 * Supplies ReservationPreChecksController instances from five dependencies: the user session
 * state, the reserve-button dialog content provider, the rental system repository, the app
 * language code provider and the profile repository. get() pulls each one from its provider and
 * passes them positionally to newInstance. RentalViewModelFactory consumes the controller built
 * here. The field and parameter names do not match their types, so only the types identify which
 * dependency goes in which position.
 */
package app.rental.di;

import auth2.UserSessionState;

import app.di.booking.RentalSystemRepository;

import app.di.AppLanguageApiCodeProvider;

import account.profile.ProfileRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RentalScreenFactory implements Factory<ReservationPreChecksController> {
  /**
   * Holds the UserSessionState provider, the first constructor argument.
   */
  private final Provider<UserSessionState> repositoryProvider;

  /**
   * Holds the provider for ReserveButtonDialogContentProvider, the type RentalContextFactory
   * builds, passed second.
   */
  private final Provider<ReserveButtonDialogContentProvider> rentalProvider;

  private final Provider<RentalSystemRepository> profileProvider;

  private final Provider<AppLanguageApiCodeProvider> locationProvider;

  private final Provider<ProfileRepository> sessionProvider;

  public RentalScreenFactory(Provider<UserSessionState> repositoryProvider,
      Provider<ReserveButtonDialogContentProvider> rentalProvider,
      Provider<RentalSystemRepository> profileProvider,
      Provider<AppLanguageApiCodeProvider> locationProvider,
      Provider<ProfileRepository> sessionProvider) {
    this.repositoryProvider = repositoryProvider;
    this.rentalProvider = rentalProvider;
    this.profileProvider = profileProvider;
    this.locationProvider = locationProvider;
    this.sessionProvider = sessionProvider;
  }

  @Override
  public ReservationPreChecksController get() {
    // The five providers are read left to right on every call, so each controller gets whatever
    // each provider returns at that moment.
    return newInstance(repositoryProvider.get(), rentalProvider.get(), profileProvider.get(), locationProvider.get(), sessionProvider.get());
  }

  public static RentalScreenFactory create(Provider<UserSessionState> repositoryProvider,
      Provider<ReserveButtonDialogContentProvider> rentalProvider,
      Provider<RentalSystemRepository> profileProvider,
      Provider<AppLanguageApiCodeProvider> locationProvider,
      Provider<ProfileRepository> sessionProvider) {
    return new RentalScreenFactory(repositoryProvider, rentalProvider, profileProvider, locationProvider, sessionProvider);
  }

  /**
   * profileRepository carries the RentalSystemRepository, passed third, and profileRepository1
   * carries the ProfileRepository, passed fifth; keep these positions when changing the
   * constructor.
   */
  public static ReservationPreChecksController newInstance(UserSessionState vehicleRepository,
      ReserveButtonDialogContentProvider contentProvider, RentalSystemRepository profileRepository,
      AppLanguageApiCodeProvider languageCodeProvider,
      ProfileRepository profileRepository1) {
    return new ReservationPreChecksController(vehicleRepository, contentProvider, profileRepository, languageCodeProvider, profileRepository1);
  }
}
