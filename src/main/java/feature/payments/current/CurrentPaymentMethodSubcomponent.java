/*
 * Declares the AndroidInjector for CurrentPaymentMethodFragment, with a nested factory interface
 * that creates it for a given fragment.
 */
package feature.payments.current;

import com.quavedor.payments.ui.current.CurrentPaymentMethodFragment;

import dagger.android.AndroidInjector;

public interface CurrentPaymentMethodSubcomponent extends AndroidInjector<CurrentPaymentMethodFragment> {
  interface CurrentPaymentMethodSubcomponentBuilder
      extends AndroidInjector.Factory<CurrentPaymentMethodFragment> {
  }
}
