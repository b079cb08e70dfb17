/*
 * Hands out one shared factory instance through a lazily loaded holder class, while each get still
 * builds a new EventTracker.
 */
package app.wiring;

import dagger.internal.Factory;

public final class SingletonProviderC implements Factory<EventTracker> {
  @Override
  public EventTracker get() {
    return newInstance();
  }

  public static SingletonProviderC getInstance() {
    return SingletonProviderCHolder.instance;
  }

  private static final class SingletonProviderCHolder {


    /**
     * Created when getInstance first touches the holder class.
     */
    private static final SingletonProviderC instance = new SingletonProviderC();
  }

  public static EventTracker newInstance() {
    return new EventTracker();
  }
}
