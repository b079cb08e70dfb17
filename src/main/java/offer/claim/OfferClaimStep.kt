/*
 * Sealed, so a when over Result and Payment needs no else; Payment holds the intent that is still
 * to be paid.
 */
package offer.claim

import com.quavedor.payments.PaymentIntent

/**
 * Where claiming an offer stands: claimed (a free offer), or a paid offer whose payment intent is
 * still to be paid.
 */
sealed class OfferClaimStep {
    data class Result(val offerClaimResult: OfferClaimResult) : OfferClaimStep()

    data class Payment(val paymentIntent: PaymentIntent) : OfferClaimStep()
}
