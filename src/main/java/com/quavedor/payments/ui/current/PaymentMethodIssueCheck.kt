/*
 * Tells whether a payment method issue kind counts as permanent: only INVALID, DECLINED and
 * EXPIRED give true, while null and the other kinds give false.
 */
package com.quavedor.payments.ui.current

import com.quavedor.data.payment.model.UserPaymentMethod.PaymentMethodIssue.IssueKind

object PaymentMethodIssueCheck {

    @JvmStatic
    fun isPermanentIssue(kind: IssueKind?): Boolean {
        // With no else branch, this when must name every kind, so a new issue kind has to be
        // placed in one of the two groups before it compiles.
        return when (kind) {
            null,
            IssueKind.TEMPORARY,
            IssueKind.INSUFFICIENT_FUNDS,
            IssueKind.AUTHENTICATION_REQUIRED ->
                false
            IssueKind.INVALID,
            IssueKind.DECLINED,
            IssueKind.EXPIRED ->
                true
        }
    }

}
