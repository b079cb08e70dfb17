/*
 * Holds the per-field validation errors for a profile step, as read by Gson. Each property lists
 * the errors for one field and stays null when that field has none. Enum values are matched by
 * their snake_case names. Age errors go through a custom adapter that takes the minimum age out of
 * the error text.
 */
package com.quavedor.data.profile.model

import androidx.annotation.Keep
import com.google.gson.TypeAdapter
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonWriter

data class ProfileStepDataInvalidError(
    // Basic data
    val firstName: List<FieldErrorCode>? = null,
    val lastName: List<FieldErrorCode>? = null,
    @SerializedName("birthdate") val birthDate: List<String>? = null,
    val age: List<AgeError>? = null,

    // Address data
    val addressStreet: List<FieldErrorCode>? = null,
    val addressCity: List<FieldErrorCode>? = null,
    val addressZip: List<FieldErrorCode>? = null,
    val addressState: List<FieldErrorCode>? = null,
    val addressCountryCode: List<InclusionErrorCode>? = null
) {
    @JsonAdapter(AgeErrorAdapter::class, nullSafe = false)
    sealed class AgeError {
        data class MustBeGreaterThanOrEqual(val min: Int) : AgeError()
        data object Unknown : AgeError()
    }

    enum class FieldErrorCode {
        @SerializedName("cannot_be_blank")
        CANNOT_BE_BLANK,

        @SerializedName("is_invalid")
        IS_INVALID
    }

    enum class InclusionErrorCode {
        /**
         * The server's not-included-in-list value maps to UNKNOWN_CODE.
         */
        @SerializedName("is_not_included_in_the_list")
        UNKNOWN_CODE,

        /**
         * Matched by its snake_case value, like the values beside it.
         */
        @SerializedName("cannot_be_blank")
        CANNOT_BE_BLANK,
    }

    @Keep
    private class AgeErrorAdapter : TypeAdapter<AgeError>() {
        private val prefix = "must_be_greater_than_or_equal_to"
        /**
         * The lookbehind and lookahead keep only the text between "prefix(" and the closing
         * parenthesis. For example, "must_be_greater_than_or_equal_to(18)" gives "18", which
         * becomes MustBeGreaterThanOrEqual(18). When nothing matches, or the text between the
         * parentheses is not an integer, the result is Unknown.
         */
        private val ageErrorMatchRegex = "(?<=$prefix\\()(.*)(?=\\))".toRegex()

        override fun read(reader: JsonReader?): AgeError =
            reader?.nextString()
                ?.let(ageErrorMatchRegex::find)
                ?.value
                ?.toIntOrNull()
                ?.let { min -> AgeError.MustBeGreaterThanOrEqual(min = min) }
                ?: AgeError.Unknown

        /**
         * MustBeGreaterThanOrEqual is written back in the same prefix(min) form that read parses.
         * "unknown" does not match the regex, so it reads back as Unknown.
         */
        override fun write(out: JsonWriter, value: AgeError) {
            out.value(
                when (value) {
                    is AgeError.MustBeGreaterThanOrEqual -> "$prefix(${value.min})"
                    AgeError.Unknown -> "unknown"
                }
            )
        }
    }
}
