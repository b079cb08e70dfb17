/*
 * Models a user's saved payment method as a closed set of Parcelable variants: two credit-card
 * kinds, an e-wallet and an unknown fallback. Each variant carries an optional issue. Every
 * withIssue call goes to IssueApplier, which returns a copy with only the issue replaced and
 * leaves the receiver unchanged. Gson annotations map the enum constants to their JSON names.
 */
package com.quavedor.data.payment.model

import android.os.Parcelable
import com.quavedor.data.common.gsontypeadapters.DurationSecondsTypeAdapter
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize
import org.threeten.bp.Duration
import org.threeten.bp.YearMonth
import org.threeten.bp.ZonedDateTime

sealed interface UserPaymentMethod : Parcelable {

    /**
     * Null means no issue is attached to this method.
     */
    val issue: PaymentMethodIssue?

    fun withIssue(issue: PaymentMethodIssue?): UserPaymentMethod

    @Parcelize
    data class StripeCreditCard(
        override val brand: String,
        override val last4: String,
        override val expiry: YearMonth,
        override val holder: String?,
        override val issue: PaymentMethodIssue?,
    ) : CreditCard()

    @Parcelize
    data class AdyenCreditCard(
        override val brand: String,
        override val last4: String,
        override val expiry: YearMonth,
        override val holder: String?,
        override val issue: PaymentMethodIssue?,
    ) : CreditCard()

    @Parcelize
    data class Unknown(
        override val issue: PaymentMethodIssue?,
    ) : UserPaymentMethod {

        override fun withIssue(issue: PaymentMethodIssue?): UserPaymentMethod {
            return IssueApplier.applyIssue(this, issue)
        }
    }

    @Parcelize
    data class XenditEwallet(
        val kind: EwalletKind,
        val number: String,
        override val issue: PaymentMethodIssue?,
    ) : UserPaymentMethod {

        enum class EwalletKind {
            @SerializedName("OVO")
            OVO,
            /**
             * UNKNOWN has no SerializedName, so Gson maps only the literal string "UNKNOWN" to it;
             * it does not catch other unrecognised values.
             */
            UNKNOWN
        }

        override fun withIssue(issue: PaymentMethodIssue?): UserPaymentMethod {
            return IssueApplier.applyIssue(this, issue)
        }
    }

    /**
     * Holds the fields both card variants share, and defines withIssue once for both subclasses.
     */
    sealed class CreditCard : UserPaymentMethod {

        abstract val brand: String
        abstract val last4: String
        abstract val expiry: YearMonth
        abstract val holder: String?

        override fun withIssue(issue: PaymentMethodIssue?): UserPaymentMethod {
            return IssueApplier.applyIssue(this, issue)
        }
    }

    object IssueApplier {

        fun applyIssue(method: UserPaymentMethod, issue: PaymentMethodIssue?): UserPaymentMethod {

            // The when covers the sealed hierarchy without an else, so adding a new variant stops
            // compilation until a branch is added here.
            return when (method) {
                is StripeCreditCard -> method.copy(issue = issue)
                is AdyenCreditCard -> method.copy(issue = issue)
                is Unknown -> method.copy(issue = issue)
                is XenditEwallet -> method.copy(issue = issue)
            }
        }
    }

    @Parcelize
    data class PaymentMethodIssue(
        val kind: IssueKind,
        val lastUserChargeAttemptedAt: ZonedDateTime?,
        @JsonAdapter(DurationSecondsTypeAdapter::class)
        val attemptInterval: Duration?,
    ) : Parcelable {

        /**
         * likelySolvableByUser is false only for INVALID and EXPIRED; the other four kinds are
         * true.
         */
        enum class IssueKind(val likelySolvableByUser: Boolean) {
            @SerializedName("temporary")
            TEMPORARY(true),

            @SerializedName("insufficient_funds")
            INSUFFICIENT_FUNDS(true),

            @SerializedName("authentication_required")
            AUTHENTICATION_REQUIRED(true),

            @SerializedName("invalid")
            INVALID(false),

            @SerializedName("declined")
            DECLINED(true),

            @SerializedName("expired")
            EXPIRED(false)
        }
    }
}
