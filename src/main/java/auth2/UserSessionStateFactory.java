/*
 * Dagger factory that builds a new UserSessionState around a TokenRepository on each get.
 */
package auth2;

import dagger.internal.Factory;
import javax.inject.Provider;

/** Dagger factory (not in the decompiled tree, written in its style). */
public final class UserSessionStateFactory implements Factory<UserSessionState> {
  private final Provider<TokenRepository> tokenRepositoryProvider;

  public UserSessionStateFactory(Provider<TokenRepository> tokenRepositoryProvider) {
    this.tokenRepositoryProvider = tokenRepositoryProvider;
  }

  public static UserSessionStateFactory create(Provider<TokenRepository> tokenRepositoryProvider) {
    return new UserSessionStateFactory(tokenRepositoryProvider);
  }

  @Override
  public UserSessionState get() {
    // The token repository is resolved eagerly here. TokenRepositoryFactory defers the session
    // state instead, which keeps this pair from recursing.
    return new UserSessionState(tokenRepositoryProvider.get());
  }
}
