/*
 * Converts a configured payment method into the PaymentProcessorsKind used by the payment screens.
 * The when has no else branch, so adding a PaymentMethod2 constant breaks compilation until it is
 * mapped here. Adyen maps to a kind that PaymentProcessorTexts rejects.
 */
package app.di.updatepayment

import com.quavedor.data.configuration.model.Configuration
import com.quavedor.payments.PaymentProcessorsKind

fun Configuration.PaymentMethod2.toPaymentProcessorsKind() : PaymentProcessorsKind {
    return when (this) {
        Configuration.PaymentMethod2.XENDIT_EWALLET -> PaymentProcessorsKind.XenditOvoEWallet
        Configuration.PaymentMethod2.STRIPE_CREDIT_CARD -> PaymentProcessorsKind.StripeCreditCard
        Configuration.PaymentMethod2.ADYEN_CREDIT_CARD -> PaymentProcessorsKind.AdyenCreditCard
    }
}
