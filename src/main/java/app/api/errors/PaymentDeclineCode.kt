/*
 * Lists payment decline reasons that Gson maps from error JSON; one constant expects an uppercase
 * wire value, while the others use lowercase snake case.
 */
package app.api.errors

import com.google.gson.annotations.SerializedName

enum class PaymentDeclineCode {
    @SerializedName("card_declined")
    CARD_DECLINED,
    @SerializedName("incorrect_cvc")
    INCORRECT_CVC,
    @SerializedName("incorrect_zip")
    INCORRECT_ZIP,
    @SerializedName("USER_DID_NOT_AUTHORIZE_THE_PAYMENT")
    USER_DID_NOT_AUTHORIZE_PAYMENT,
    @SerializedName("unknown")
    UNKNOWN
}
