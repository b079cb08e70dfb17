/*
 * Gson model for a rejected credential step, mapping server error codes for the password and email
 * fields onto enum constants.
 */
package app.registration.model

import com.google.gson.annotations.SerializedName

/**
 * Either list is null when its JSON key is absent.
 */
data class CredentialStepDataInvalidError(@SerializedName("password")
                                     val passwordErrors: List<PasswordError>?,
                                     @SerializedName("email")
                                     val emailErrors: List<EmailError>?) {
    enum class PasswordError {
        @SerializedName("cannot_be_blank")
        IS_BLANK,
        /**
         * The limits 8 and 128 are part of the code strings, so the server text must match
         * exactly.
         */
        @SerializedName("is_too_short(8)")
        TOO_SHORT,
        @SerializedName("is_too_long(128)")
        TOO_LONG,
    }

    enum class EmailError {
        @SerializedName("cannot_be_blank")
        IS_BLANK,
        @SerializedName("is_invalid")
        IS_INVALID,
        @SerializedName("has_already_been_taken")
        IS_ALREADY_TAKEN,
    }
}
