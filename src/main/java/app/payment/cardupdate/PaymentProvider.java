package app.payment.cardupdate;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import ui.screen.WindowProvider;

/**
 * Supplies the WindowProvider for the card update fragment through the module, never through get.
 */
public final class PaymentProvider implements Factory<WindowProvider> {
  /**
   * Proxies {@link WindowModule#providePayment(CreditCardUpdateFragment)
   * providePayment()}.
   */
  public static WindowProvider providePayment(CreditCardUpdateWindowFactory instance,
      CreditCardUpdateFragment fragment) {
    // The module result is passed through Preconditions.checkNotNullFromProvides before being returned.
    return Preconditions.checkNotNullFromProvides(instance.createWindowProvider(fragment));
  }

  // Provision goes through the static providePayment method only.
  @Override
  public WindowProvider get() {
    // Always fails; callers must use providePayment instead.
    throw new UnsupportedOperationException();
  }
}
