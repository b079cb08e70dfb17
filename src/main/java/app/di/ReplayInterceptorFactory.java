package app.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Dagger factory for the replay interceptor; it keeps no state, so a single lazily created
 * instance is shared.
 */
public final class ReplayInterceptorFactory implements Factory<mz.a_2> {
  public static ReplayInterceptorFactory getInstance() {
    return InstanceHolder.INSTANCE;
  }

  public static mz.a_2 provideReplayInterceptor() {
    // Each call asks NetworkModule for an interceptor, so whether instances are reused depends on
    // the module or the component scope.
    return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.provideReplayInterceptor());
  }

  @Override
  public mz.a_2 get() {
    return provideReplayInterceptor();
  }

  private static final class InstanceHolder {
    private static final ReplayInterceptorFactory INSTANCE = new ReplayInterceptorFactory();
  }
}
