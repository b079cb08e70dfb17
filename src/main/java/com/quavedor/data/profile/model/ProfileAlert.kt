/*
 * Turns a profile's condition string into at most one alert and ranks that alert by severity.
 * fromProfile maps each known condition code to a case, falls back to Unknown for any code it does
 * not recognise, and returns null when no condition is set. getSeverity then puts three
 * informational cases at NOTICE and all the others at ERROR. Only PaymentMethodIssue carries data,
 * which is copied from the profile's payment method and failed invoice.
 */
package com.quavedor.data.profile.model

import com.quavedor.data.invoice.model.Invoice
import com.quavedor.data.payment.model.UserPaymentMethod

sealed class ProfileAlert {
    data object AccountSuspended : ProfileAlert()
    data object PaymentMethodAboutToExpire : ProfileAlert()
    data object EmailConfirmationMissing : ProfileAlert()
    data object ApprovalCorrectionsRequired : ProfileAlert()
    data object EmailConfirmationRequired : ProfileAlert()
    data object AccountDeletionRequested : ProfileAlert()
    data object ApprovalPending : ProfileAlert()
    data class PaymentMethodIssue(
        val issue: UserPaymentMethod.PaymentMethodIssue,
        val failedInvoice: Invoice?,
    ) : ProfileAlert()

    data object ApprovalRejected : ProfileAlert()
    data object Unknown : ProfileAlert()

    /**
     * The when has no else branch, so adding a subclass without listing it here stops the code
     * from compiling.
     */
    fun getSeverity(): AlertSeverity {
        return when (this) {
            ApprovalPending, EmailConfirmationMissing, PaymentMethodAboutToExpire -> AlertSeverity.NOTICE
            AccountDeletionRequested,
            ApprovalCorrectionsRequired,
            ApprovalRejected,
            AccountSuspended,
            EmailConfirmationRequired,
            Unknown,
            is PaymentMethodIssue,
            -> AlertSeverity.ERROR
        }

    }

    companion object {
        fun fromProfile(profile: UserProfile): ProfileAlert? {
            return when (profile.userCondition) {
                "account_suspended" -> AccountSuspended
                "payment_method_about_to_expire" -> PaymentMethodAboutToExpire
                "email_confirmation_missing" -> EmailConfirmationMissing
                "approval_corrections_requested" -> ApprovalCorrectionsRequired
                "email_confirmation_required" -> EmailConfirmationRequired
                "account_deletion_requested" -> AccountDeletionRequested
                "approval_pending" -> ApprovalPending
                "payment_method_issue" -> profile.paymentMethod?.issue?.let {
                    // If the payment method or its issue is null, this branch yields Unknown
                    // instead; failedInvoice may still be null.
                    PaymentMethodIssue(it, profile.failedInvoice)
                } ?: Unknown
                "approval_rejected" -> ApprovalRejected
                // A missing condition yields no alert at all, which differs from the Unknown
                // returned for unrecognised text.
                null -> null
                else -> Unknown
            }
        }
    }

    enum class AlertSeverity {
        ERROR, NOTICE
    }
}
