/*
 * Static setter writing the creator straight into the view model's field, replacing any creator it
 * held before.
 */
package cardsetup;

/**
 * Sets the Stripe payment method creator of the card update view model.
 */
public final class PaymentUpdateViewModelInjector {
  public static void injectPaymentMethodCreator(CreditCardChangeViewModel instance, PaymentMethodCreator creator) {
    instance.stripePaymentMethodCreator = creator;
  }
}
