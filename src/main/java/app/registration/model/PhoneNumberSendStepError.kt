/*
 * Gson model listing phone number errors returned when the phone number step is rejected.
 */
package app.registration.model

import com.google.gson.annotations.SerializedName

data class PhoneNumberSendStepError(val phone: List<PhoneError>) {

    enum class PhoneError {
        @SerializedName("cannot_be_blank")
        PHONE_IS_BLANK,
        @SerializedName("is_invalid")
        PHONE_IS_INVALID,
        @SerializedName("has_already_been_taken")
        PHONE_IS_TAKEN,
        /**
         * Without a SerializedName, Gson matches this only by its literal name.
         */
        UNKNOWN
    }

}
