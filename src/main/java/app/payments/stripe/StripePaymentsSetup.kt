/*
 * Holds the Stripe key and whether the card form should ask for a postal code.
 */
package app.payments.stripe

data class StripePaymentsSetup(
    val collectCreditCardPostalCode: Boolean,
    val stripeKey: String
)
