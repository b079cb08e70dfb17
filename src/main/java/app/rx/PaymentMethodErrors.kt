package app.rx

import com.quavedor.payments.PaymentErrorMapper
import io.reactivex.Completable

/**
 * A payment-method step's errors, parsed by the payments error mapper.
 */
fun mapPaymentMethodErrors(completable: Completable, parser: PaymentErrorMapper): Completable =
    completable.resumeWithParsedErrorCompletable(parser)
