/*
 * Builds a new RentalNoticeFacadeImpl with its no-argument constructor on every get(). The factory
 * has no state, so one copy is shared through getInstance, and a holder class creates it on first
 * use.
 */
package app.di;

import dagger.internal.Factory;

public final class EmptyInstanceFactory implements Factory<RentalNoticeFacadeImpl> {

  @Override
  public RentalNoticeFacadeImpl get() {
    return createInstance();
  }

  public static RentalNoticeFacadeImpl createInstance() {
    return new RentalNoticeFacadeImpl();
  }

  public static EmptyInstanceFactory getInstance() {
    return SingletonHolder.INSTANCE;
  }

  private static final class SingletonHolder {
    private static final EmptyInstanceFactory INSTANCE = new EmptyInstanceFactory();
  }
}
