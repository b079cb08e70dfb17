/*
 * Static setters that hand PaymentMethodSetupFragment its Stripe instance holder and error mapper
 * by direct field assignment, so both fields must be visible to this package.
 */
package cardsetup;

import app.payments.stripe.StripeErrorMapper;
import app.payments.stripe.StripeHolder;

/**
 * Sets PaymentMethodSetupFragment's fields.
 */
public final class PaymentMethodSetupFragmentMembersInjector {
  public static void injectUiStripeInstanceProvider(PaymentMethodSetupFragment instance, StripeHolder holder) {
    instance.uiStripeInstanceProvider = holder;
  }

  public static void injectStripeExceptionHandler(PaymentMethodSetupFragment instance, StripeErrorMapper mapper) {
    instance.stripeExceptionHandler = mapper;
  }
}
