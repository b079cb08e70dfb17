/*
 * Produces a PasswordResetRepository on each get by resolving a PasswordResetApi and a
 * PasswordResetErrorParser from their providers and passing them to newInstance. create and the
 * constructor only store the two providers, in that order.
 */
package app.di.providers;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ComposedFactory implements Factory<PasswordResetRepository> {
  private final Provider<PasswordResetApi> profileProvider;

  private final Provider<PasswordResetErrorParser> sessionProvider;

  public ComposedFactory(Provider<PasswordResetApi> paramProvider,
      Provider<PasswordResetErrorParser> paramProvider1) {
    profileProvider = paramProvider;
    sessionProvider = paramProvider1;
  }

  public static ComposedFactory create(Provider<PasswordResetApi> paramProvider,
      Provider<PasswordResetErrorParser> paramProvider1) {
    return new ComposedFactory(paramProvider, paramProvider1);
  }

  public static PasswordResetRepository newInstance(PasswordResetApi passwordResetApi,
      PasswordResetErrorParser profileErrorParser) {
    return new PasswordResetRepository(passwordResetApi, profileErrorParser);
  }

  @Override
  public PasswordResetRepository get() {
    // profileProvider supplies the PasswordResetApi and sessionProvider supplies the
    // PasswordResetErrorParser, matching the constructor's parameter order.
    return newInstance(profileProvider.get(), sessionProvider.get());
  }
}
