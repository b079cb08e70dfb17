/*
 * Static setters the component calls to fill CardSetupFragment's two lateinit fields. They must
 * run before onCreate, where the observer is first used.
 */
package cardsetup;

import app.payments.stripe.StripePaymentsSetup;
import com.quavedor.securescreenmanager.SecureScreenLifecycleObserver;

/**
 * Sets CardSetupFragment's fields.
 */
public final class CardSetupFragmentMembersInjector {
  public static void injectSecureScreenLifecycleObserver(CardSetupFragment instance,
      SecureScreenLifecycleObserver observer) {
    instance.secureScreenLifecycleObserver = observer;
  }

  public static void injectPaymentsSetup(CardSetupFragment instance, StripePaymentsSetup paymentsSetup) {
    instance.paymentsSetup = paymentsSetup;
  }
}
