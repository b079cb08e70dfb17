/*
 * Supplies ResendTicker objects that take no dependencies; the factory itself is one shared
 * instance, but get builds a new ticker on every call.
 */
package app.rental.di2;

import dagger.internal.Factory;

public final class StateFactory implements Factory<ResendTicker> {
  @Override
  public ResendTicker get() {
    return newInstance();
  }

  public static StateFactory getInstance() {
    return StateFactoryHolder.INSTANCE;
  }

  public static ResendTicker newInstance() {
    return new ResendTicker();
  }

  /**
   * The holder class is initialised only on the first getInstance call, and the JVM makes that
   * one-time setup thread-safe.
   */
  private static final class StateFactoryHolder {
    private static final StateFactory INSTANCE = new StateFactory();
  }
}
