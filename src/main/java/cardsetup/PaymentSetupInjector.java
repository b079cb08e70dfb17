/*
 * One static setter that assigns a CreditCardChangeViewModel's payment method creator by direct
 * field access.
 */
package cardsetup;

/**
 * Sets the Stripe payment method creator of a card view model.
 */
public final class PaymentSetupInjector {
  public static void injectPaymentMethodCreator(CreditCardChangeViewModel instance, PaymentMethodCreator creator) {
    instance.stripePaymentMethodCreator = creator;
  }
}
