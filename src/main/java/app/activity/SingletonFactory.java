package app.activity;

import dagger.internal.Factory;

/**
 * Factory for SystemTimeDeltaProvider that takes no dependencies, so one shared instance of the factory is
 * enough.
 */
public final class SingletonFactory implements Factory<SystemTimeDeltaProvider> {
  @Override
  public SystemTimeDeltaProvider get() {
    // Every call builds a new SystemTimeDeltaProvider; the factory itself never holds one.
    return newInstance();
  }

  public static SingletonFactory getInstance() {
    return SingletonHolder.instance;
  }

  public static SystemTimeDeltaProvider newInstance() {
    return new SystemTimeDeltaProvider();
  }

  /**
   * The holder class is loaded only on first access, so the shared factory is created lazily and
   * exactly once.
   */
  private static final class SingletonHolder {
    private static final SingletonFactory instance = new SingletonFactory();
  }
}
