package app.di.updatepayment

import com.quavedor.data.configuration.model.Configuration2
import com.quavedor.payments.PaymentProcessorsKind

/**
 * The when is exhaustive, so a new PaymentMethod2 value fails compilation here. AdyenCreditCard
 * maps, but it has no display texts.
 */
fun Configuration2.PaymentMethod2.toPaymentProcessorsKind() : PaymentProcessorsKind {
    return when (this) {
        Configuration2.PaymentMethod2.XENDIT_EWALLET -> PaymentProcessorsKind.XenditOvoEWallet
        Configuration2.PaymentMethod2.STRIPE_CREDIT_CARD -> PaymentProcessorsKind.StripeCreditCard
        Configuration2.PaymentMethod2.ADYEN_CREDIT_CARD -> PaymentProcessorsKind.AdyenCreditCard
    }
}
