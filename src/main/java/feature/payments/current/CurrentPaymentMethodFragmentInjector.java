/*
 * Static setters that each write one field of a CurrentPaymentMethodFragment; the class is
 * abstract, so only these methods are used.
 */
package feature.payments.current;

import com.quavedor.payments.PaymentMethodsFormatter;
import com.quavedor.payments.PaymentMethodsImageSetupProvider;
import com.quavedor.payments.ui.current.CurrentPaymentMethodFragment;

import dagger.MembersInjector;
import javax.inject.Provider;

public abstract class CurrentPaymentMethodFragmentInjector implements MembersInjector<CurrentPaymentMethodFragment> {
  /**
   * Stores the Provider itself, not a view model, so the fragment decides when to call get.
   */
  public static void injectViewModelFactory(CurrentPaymentMethodFragment instance,
      Provider<PaymentMethodViewModel> currentPaymentMethodVmProvider) {
    instance.currentPaymentMethodVmProvider = currentPaymentMethodVmProvider;
  }

  /**
   * Sets paymentMethodsIdFormatter, while injectCoordinator below sets
   * paymentMethodsImageSetupProvider.
   */
  public static void injectNavigator(CurrentPaymentMethodFragment instance,
      PaymentMethodsFormatter paymentMethodsIdFormatter) {
    instance.paymentMethodsIdFormatter = paymentMethodsIdFormatter;
  }

  public static void injectCoordinator(CurrentPaymentMethodFragment instance,
      PaymentMethodsImageSetupProvider paymentMethodsImageSetupProvider) {
    instance.paymentMethodsImageSetupProvider = paymentMethodsImageSetupProvider;
  }
}
