/*
 * Dagger factory that builds a SignOutManager from the session state, analytics, sign-out handler,
 * message callback and main-thread poster. It keeps only providers, so each get resolves all five
 * afresh and builds a new manager.
 */
package auth2;

import app.analytics.AnalyticsSink;
import app.di.MessagePairCallback;
import app.di.SignOutHandler;
import dagger.internal.Factory;
import javax.inject.Provider;

/** Dagger factory (not in the decompiled tree, written in its style). */
public final class SignOutManagerFactory implements Factory<SignOutManager> {
  /**
   * The field names differ from the types they provide: launcherProvider gives the
   * MessagePairCallback, and posterProvider gives the MainThreadPoster.
   */
  private final Provider<UserSessionState> sessionProvider;
  private final Provider<AnalyticsSink> analyticsProvider;
  private final Provider<SignOutHandler> signOutHandlerProvider;
  private final Provider<MessagePairCallback> launcherProvider;
  private final Provider<MainThreadPoster> posterProvider;

  /**
   * Stores the providers without calling them.
   */
  public SignOutManagerFactory(Provider<UserSessionState> sessionProvider, Provider<AnalyticsSink> analyticsProvider,
      Provider<SignOutHandler> signOutHandlerProvider, Provider<MessagePairCallback> launcherProvider,
      Provider<MainThreadPoster> posterProvider) {
    this.sessionProvider = sessionProvider;
    this.analyticsProvider = analyticsProvider;
    this.signOutHandlerProvider = signOutHandlerProvider;
    this.launcherProvider = launcherProvider;
    this.posterProvider = posterProvider;
  }

  public static SignOutManagerFactory create(Provider<UserSessionState> sessionProvider,
      Provider<AnalyticsSink> analyticsProvider, Provider<SignOutHandler> signOutHandlerProvider,
      Provider<MessagePairCallback> launcherProvider, Provider<MainThreadPoster> posterProvider) {
    // Takes the five providers in the same order as the constructor.
    return new SignOutManagerFactory(sessionProvider, analyticsProvider, signOutHandlerProvider, launcherProvider, posterProvider);
  }

  @Override
  public SignOutManager get() {
    // The argument order must follow SignOutManager's constructor.
    return new SignOutManager(sessionProvider.get(), analyticsProvider.get(), signOutHandlerProvider.get(),
        launcherProvider.get(), posterProvider.get());
  }
}
