/*
 * Static helpers that write payment dependencies straight into a PricingRowItem's fields; callers
 * invoke each helper themselves.
 */
package app.di.rental2;

import com.quavedor.feature.map.rental.views.vehicleselected.PricingRowItem;
import com.quavedor.payments.PaymentMethodsFormatter;
import com.quavedor.payments.PaymentMethodsImageSetupProvider;

import dagger.MembersInjector;

public final class PricingRowItem_MembersInjector {
  public static void injectPaymentMethod(PricingRowItem instance,
      PaymentMethodsFormatter paymentMethod) {
    // The fields are written from another package, so they must stay public on PricingRowItem.
    instance.paymentMethodsFormatter = paymentMethod;
  }

  public static void injectPaymentPlan(PricingRowItem instance,
      PaymentMethodsImageSetupProvider paymentPlan) {
    instance.paymentMethodsImageSetupProvider = paymentPlan;
  }
}
