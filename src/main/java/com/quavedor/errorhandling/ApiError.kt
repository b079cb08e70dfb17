package com.quavedor.errorhandling

import app.api.errors.AccountErrorCode
import app.api.errors.PaymentDeclineCode
import app.api.errors.VehicleStateError
import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.annotations.SerializedName

/**
 * The errors returned by the API, told apart by their `error` field.
 *
 * Only [Other] keeps the error type as a String, with details as a JsonElement of any type.
 * Most others, for example [ForbiddenError], expect a concrete error code.
 */
sealed interface ApiError {

    /**
     * An error where the backend has received an action that is invalid.
     */
    data class InvalidAction(val details: String): ApiError

    /**
     * An error where the requested entity was not found.
     */
    data class NotFound(val details: String): ApiError

    /**
     * An error that the request has violated a policy, with vehicle state errors as details.
     */
    data class PolicyError(val details: List<VehicleStateError>): ApiError

    /**
     * An error that the maximum number of phone verifications has been exceeded.
     */
    data class PhoneVerificationLimitError(val details: JsonObject): ApiError

    /**
     * An error that the maximum number of registrations has been exceeded.
     */
    data class RegistrationLimitError(val details: JsonObject): ApiError

    /**
     * An error that the sent data was invalid, either plain data or registration steps data.
     */
    sealed interface InvalidDataError: ApiError {

        /**
         * Typed as JsonElement so both subtypes can share it: plain data details are a JSON
         * object, registration step details are a JSON array.
         */
        val details: JsonElement

        /**
         * An error to indicate that plain data was invalid.
         */
        data class DataInvalid(override val details: JsonObject): InvalidDataError

        /**
         * An error to indicate that registration steps data was invalid.
         */
        data class RegistrationStepDataInvalid(override val details: JsonArray): InvalidDataError

    }

    /**
     * An error reported for telematics.
     */
    data class TelematicsError(val details: String): ApiError

    /**
     * An error with the attempted payment, c.f. [PaymentDeclineCode].
     */
    data class PaymentError(val details: PaymentDeclineCode): ApiError

    /**
     * An error with the payment method, c.f. [PaymentDeclineCode].
     */
    data class PaymentMethodError(val details: PaymentDeclineCode): ApiError

    /**
     * An error where the requested action is forbidden.
     */
    data class ForbiddenError(val details: AccountErrorCode): ApiError

    /**
     * Errors about an ongoing authentication or charge.
     */
    sealed interface OngoingError: ApiError {
        /**
         * Details stay a plain String, so these two types can take any text the API sends.
         */
        data class OngoingAuthenticationError(val details: String): OngoingError
        /**
         * Has the same shape as the authentication error; only the `error` label tells the two
         * apart.
         */
        data class OngoingChargeError(val details: String): OngoingError
    }

    /**
     * A fallback type for errors of any other type.
     *
     * @param type The type returned by the api that wasn't recognized.
     * @param details The JSON describing the error.
     */
    data class Other(
            @SerializedName("error") val type: String,
            val details: JsonElement
    ): ApiError
}
