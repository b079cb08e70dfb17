/*
 * Supplies a Clock from AppModule.INSTANCE.provideClock, throwing NullPointerException on a null
 * result. The factory has no state of its own, so one copy is shared through getInstance, and its
 * holder class creates that copy on first use.
 */
package app.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import org.threeten.bp.Clock;

public final class ContractFormatterFactory implements Factory<Clock> {
  @Override
  public Clock get() {
    return provideContractFormatter();
  }
  public static Clock provideContractFormatter() {
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideClock());
  }
  public static ContractFormatterFactory getInstance() {
    return SingletonHolder.INSTANCE;
  }

  private static final class SingletonHolder {
    private static final ContractFormatterFactory INSTANCE = new ContractFormatterFactory();
  }
}
