/*
 * Lists account error codes that Gson reads from API JSON; each SerializedName gives the exact
 * wire string matched, spaces included.
 */
package app.api.errors

import com.google.gson.annotations.SerializedName

enum class AccountErrorCode {
    @SerializedName("must be activated")
    MUST_BE_ACTIVATED,
    @SerializedName("is_suspended")
    IS_SUSPENDED,
    @SerializedName("email_confirmation_not_possible")
    EMAIL_CONFIRMATION_NOT_POSSIBLE,
    @SerializedName("ongoing payment intent")
    ONGOING_PAYMENT_INTENT,
}
