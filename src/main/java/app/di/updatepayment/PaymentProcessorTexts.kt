/*
 * Maps payment processor kinds to the title and subtitle string resources shown in the processor
 * list; only the Xendit e-wallet and Stripe card kinds have texts.
 */
package app.di.updatepayment

import app.payment.resources.PaymentStringIds
import com.quavedor.payments.PaymentProcessorsKind

fun PaymentProcessorsKind.getTitleRes(): Int {
    return when (this) {
        PaymentProcessorsKind.XenditOvoEWallet -> PaymentStringIds.multi_payment_method__xendit__option_title
        PaymentProcessorsKind.StripeCreditCard -> PaymentStringIds.multi_payment_method__stripe__option_title
        // Unknown and Adyen kinds throw IllegalStateException through error(), so a list that
        // contains them crashes when PaymentProcessorViewHolder.bind runs.
        PaymentProcessorsKind.Unknown, PaymentProcessorsKind.AdyenCreditCard -> error("Unknown payment processor kind $this")
    }
}

fun PaymentProcessorsKind.getSubtitleRes(): Int {
    return when (this) {
        PaymentProcessorsKind.XenditOvoEWallet -> PaymentStringIds.multi_payment_method__xendit__option_subtitle
        PaymentProcessorsKind.StripeCreditCard -> PaymentStringIds.multi_payment_method__stripe__option_subtitle
        PaymentProcessorsKind.Unknown, PaymentProcessorsKind.AdyenCreditCard -> error("Unknown payment processor kind $this")
    }
}
