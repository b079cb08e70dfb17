/*
 * Builds a RegistrationController from thirteen dependencies: an API language code source, the
 * registration API and repository, four step-specific error mappers plus a profile step parser, a
 * registration token source, a token repository, an analytics sink, a profile repository and an
 * error tracker. Providers are stored by the constructor or by create, and nothing is resolved
 * until get(). On each get(), every provider is called once and the results go positionally into
 * newInstance, which forwards them unchanged to the controller constructor. Adding or reordering a
 * dependency therefore means changing the fields, the constructor, create, get, newInstance and
 * the controller call together.
 */
package app.provide.services;

import app.analytics.AnalyticsSink;
import app.di.AppLanguageApiCodeProvider;

import account.profile.ProfileStepErrorParser;
import account.profile.ProfileRepository;

import auth2.TokenRepository;

import com.quavedor.common.error.ErrorTracker;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Dagger factory for RegistrationController. Field names do not match their types; go by the type,
 * e.g. storeProvider yields RegistrationRepository2 and analyticsProvider yields
 * FinalizeErrorMapper.
 */
public final class ViewModelDependenciesProvider implements Factory<RegistrationController> {
  /**
   * The thirteen fields are declared in the same order as the constructor parameters and the
   * newInstance arguments, and get() relies on that order when it passes values positionally.
   */
  private final Provider<AppLanguageApiCodeProvider> networkProvider;

  private final Provider<RegistrationApi> userProvider;

  private final Provider<RegistrationRepository2> storeProvider;

  private final Provider<PhoneStepErrorMapper> settingsProvider;

  private final Provider<PhoneConfirmationErrorMapper> cacheProvider;

  private final Provider<CredentialsErrorMapper> paramsProvider;

  private final Provider<ProfileStepErrorParser> configProvider;

  private final Provider<FinalizeErrorMapper> analyticsProvider;

  private final Provider<RegistrationTokenProvider> repositoryProvider;

  private final Provider<TokenRepository> navigatorProvider;

  private final Provider<AnalyticsSink> trackerProvider;

  private final Provider<ProfileRepository> dialogProvider;

  private final Provider<ErrorTracker> errorHandlerProvider;

  /**
   * Only stores references; no provider is called here, so building this factory never triggers
   * creation of any dependency.
   */
  public ViewModelDependenciesProvider(Provider<AppLanguageApiCodeProvider> networkProvider,
      Provider<RegistrationApi> userProvider, Provider<RegistrationRepository2> storeProvider,
      Provider<PhoneStepErrorMapper> settingsProvider,
      Provider<PhoneConfirmationErrorMapper> cacheProvider,
      Provider<CredentialsErrorMapper> paramsProvider, Provider<ProfileStepErrorParser> configProvider,
      Provider<FinalizeErrorMapper> analyticsProvider,
      Provider<RegistrationTokenProvider> repositoryProvider,
      Provider<TokenRepository> navigatorProvider, Provider<AnalyticsSink> trackerProvider,
      Provider<ProfileRepository> dialogProvider,
      Provider<ErrorTracker> errorHandlerProvider) {
    this.networkProvider = networkProvider;
    this.userProvider = userProvider;
    this.storeProvider = storeProvider;
    this.settingsProvider = settingsProvider;
    this.cacheProvider = cacheProvider;
    this.paramsProvider = paramsProvider;
    this.configProvider = configProvider;
    this.analyticsProvider = analyticsProvider;
    this.repositoryProvider = repositoryProvider;
    this.navigatorProvider = navigatorProvider;
    this.trackerProvider = trackerProvider;
    this.dialogProvider = dialogProvider;
    this.errorHandlerProvider = errorHandlerProvider;
  }

  @Override
  public RegistrationController get() {
    // Arguments are evaluated left to right, so networkProvider.get() runs first and
    // errorHandlerProvider.get() runs last. If, for example, the seventh provider (configProvider)
    // throws, the last six are never called and no controller is created.
    return newInstance(networkProvider.get(), userProvider.get(), storeProvider.get(), settingsProvider.get(), cacheProvider.get(), paramsProvider.get(), configProvider.get(), analyticsProvider.get(), repositoryProvider.get(), navigatorProvider.get(), trackerProvider.get(), dialogProvider.get(), errorHandlerProvider.get());
  }

  /**
   * Static entry point that takes the same thirteen providers in the same order and returns a new
   * factory; it adds no caching.
   */
  public static ViewModelDependenciesProvider create(
      Provider<AppLanguageApiCodeProvider> networkProvider,
      Provider<RegistrationApi> userProvider, Provider<RegistrationRepository2> storeProvider,
      Provider<PhoneStepErrorMapper> settingsProvider,
      Provider<PhoneConfirmationErrorMapper> cacheProvider,
      Provider<CredentialsErrorMapper> paramsProvider, Provider<ProfileStepErrorParser> configProvider,
      Provider<FinalizeErrorMapper> analyticsProvider,
      Provider<RegistrationTokenProvider> repositoryProvider,
      Provider<TokenRepository> navigatorProvider, Provider<AnalyticsSink> trackerProvider,
      Provider<ProfileRepository> dialogProvider,
      Provider<ErrorTracker> errorHandlerProvider) {
    return new ViewModelDependenciesProvider(networkProvider, userProvider, storeProvider, settingsProvider, cacheProvider, paramsProvider, configProvider, analyticsProvider, repositoryProvider, navigatorProvider, trackerProvider, dialogProvider, errorHandlerProvider);
  }

  /**
   * Positional mapping from the fields: settingsProvider becomes modelMapper, cacheProvider
   * becomes confirmationErrorMapper, paramsProvider becomes credentialsErrorMapper, configProvider
   * becomes profileConfig, repositoryProvider becomes registrationTokenProvider, navigatorProvider
   * becomes tokenRepository, trackerProvider becomes registrationAnalytics, and dialogProvider
   * becomes editProfileRepository.
   */
  public static RegistrationController newInstance(AppLanguageApiCodeProvider languageApiCodeProvider,
      RegistrationApi registrationApi, RegistrationRepository2 registrationRepository,
      PhoneStepErrorMapper modelMapper,
      PhoneConfirmationErrorMapper confirmationErrorMapper,
      CredentialsErrorMapper credentialsErrorMapper, ProfileStepErrorParser profileConfig,
      FinalizeErrorMapper finalizeErrorMapper,
      RegistrationTokenProvider registrationTokenProvider, TokenRepository tokenRepository,
      AnalyticsSink registrationAnalytics, ProfileRepository editProfileRepository,
      ErrorTracker errorTracker) {
    // Forwards every argument in the same order; the controller constructor must accept exactly
    // this sequence of types.
    return new RegistrationController(languageApiCodeProvider, registrationApi, registrationRepository, modelMapper, confirmationErrorMapper, credentialsErrorMapper, profileConfig, finalizeErrorMapper, registrationTokenProvider, tokenRepository, registrationAnalytics, editProfileRepository, errorTracker);
  }
}
