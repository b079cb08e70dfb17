/*
 * Shares one factory instance through a nested holder class that the JVM initializes on the first
 * getInstance call. get itself constructs a fresh RemoteLoggingInterceptor each time, so only the
 * factory is shared.
 */
package app.wiring;

import dagger.internal.Factory;

public final class SingletonProviderF implements Factory<RemoteLoggingInterceptor> {
  @Override
  public RemoteLoggingInterceptor get() {
    return newInstance();
  }

  public static SingletonProviderF getInstance() {
    return SingletonProviderFHolder.instance;
  }

  private static final class SingletonProviderFHolder {


    private static final SingletonProviderF instance = new SingletonProviderF();
  }

  public static RemoteLoggingInterceptor newInstance() {
    return new RemoteLoggingInterceptor();
  }
}
