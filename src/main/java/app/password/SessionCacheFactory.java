/*
 * Assembles a PasswordService from the password API, a PasswordErrorMapper and a
 * CurrentPasswordErrorParser. get() resolves the three providers in that order on every call and
 * passes them to the static provide, which builds a new service each time; any reuse depends on
 * how the supplied providers are scoped.
 */
package app.password;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SessionCacheFactory implements Factory<PasswordService> {
  private final Provider<PasswordApi> repositoryProvider;

  private final Provider<PasswordErrorMapper> storageProvider;

  private final Provider<CurrentPasswordErrorParser> tokenProvider;

  public SessionCacheFactory(Provider<PasswordApi> repositoryProvider,
      Provider<PasswordErrorMapper> storageProvider,
      Provider<CurrentPasswordErrorParser> tokenProvider) {
    this.repositoryProvider = repositoryProvider;
    this.storageProvider = storageProvider;
    this.tokenProvider = tokenProvider;
  }

  public static SessionCacheFactory create(Provider<PasswordApi> repositoryProvider,
      Provider<PasswordErrorMapper> storageProvider,
      Provider<CurrentPasswordErrorParser> tokenProvider) {
    return new SessionCacheFactory(repositoryProvider, storageProvider, tokenProvider);
  }

  /**
   * Argument order follows the PasswordService constructor: API, error mapper, then
   * current-password error parser.
   */
  public static PasswordService provide(PasswordApi passwordApi,
      PasswordErrorMapper passwordErrorMapper,
      CurrentPasswordErrorParser currentPasswordErrorParser) {
    return new PasswordService(passwordApi, passwordErrorMapper, currentPasswordErrorParser);
  }

  @Override
  public PasswordService get() {
    return provide(repositoryProvider.get(), storageProvider.get(), tokenProvider.get());
  }
}
