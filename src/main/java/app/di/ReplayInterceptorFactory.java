/*
 * Supplies the OkReplayInterceptor from NetworkModule to Dagger as a stateless factory; a null
 * result from the module throws.
 */
package app.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import okreplay.OkReplayInterceptor;

public final class ReplayInterceptorFactory implements Factory<OkReplayInterceptor> {
  public static ReplayInterceptorFactory getInstance() {
    return InstanceHolder.INSTANCE;
  }

  public static OkReplayInterceptor provideReplayInterceptor() {
    return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.provideReplayInterceptor());
  }

  @Override
  public OkReplayInterceptor get() {
    return provideReplayInterceptor();
  }

  /**
   * The holder class creates the single instance on the first getInstance call.
   */
  private static final class InstanceHolder {
    private static final ReplayInterceptorFactory INSTANCE = new ReplayInterceptorFactory();
  }
}
