/*
 * Gson model listing verification code errors for the phone confirmation step.
 */
package app.registration.model

import com.google.gson.annotations.SerializedName

data class PhoneConfirmationDataInvalidStepError(val verificationCode: List<VerificationCodeError>) {

    enum class VerificationCodeError {
        @SerializedName("is_invalid")
        INVALID_VERIFICATION_CODE,
        /**
         * Without a SerializedName, Gson matches this only by its literal name.
         */
        UNKNOWN
    }

}
