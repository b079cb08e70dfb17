/*
 * Maps the `error` field of API error JSON to a concrete ApiError subtype. A single
 * RuntimeTypeAdapterFactory, built once per factory instance, holds the table of labels and
 * subtypes, and create passes every request on to it.
 */
package com.quavedor.errorhandling

import com.quavedor.common.gson.RuntimeTypeAdapterFactory
import com.google.gson.Gson
import com.google.gson.TypeAdapter
import com.google.gson.TypeAdapterFactory
import com.google.gson.reflect.TypeToken

/**
 * A type adapter factory for deserializing API errors by their `error` field.
 */
internal class QuavedorApiErrorTypeAdapterFactory : TypeAdapterFactory {
    /**
     * Each label must equal the `error` value sent by the API; for example "forbidden" picks
     * ForbiddenError, whose details are then read as an AccountErrorCode. Other is registered
     * without an explicit label.
     */
    private val adapter = RuntimeTypeAdapterFactory.of(ApiError::class.java, "error")
        .registerSubtype(ApiError.InvalidAction::class.java, "invalid_action")
        .registerSubtype(ApiError.NotFound::class.java, "not_found")
        .registerSubtype(ApiError.PolicyError::class.java, "policy_error")
        .registerSubtype(ApiError.PhoneVerificationLimitError::class.java, "phone_verification_limit_error")
        .registerSubtype(ApiError.RegistrationLimitError::class.java, "registration_limit_error")
        .registerSubtype(ApiError.InvalidDataError.DataInvalid::class.java, "data_invalid")
        .registerSubtype(ApiError.InvalidDataError.RegistrationStepDataInvalid::class.java, "steps_data_invalid")
        .registerSubtype(ApiError.TelematicsError::class.java, "telematics_error")
        .registerSubtype(ApiError.PaymentError::class.java, "payment_error")
        .registerSubtype(ApiError.PaymentMethodError::class.java, "payment_method_error")
        .registerSubtype(ApiError.ForbiddenError::class.java, "forbidden")
        .registerSubtype(ApiError.OngoingError.OngoingAuthenticationError::class.java, "ongoing_authentication_error")
        .registerSubtype(ApiError.OngoingError.OngoingChargeError::class.java, "ongoing_charge_error")
        .registerSubtype(ApiError.Other::class.java)

    /**
     * The nullable result is passed through unchanged; under Gson's factory contract a null result
     * lets Gson try its other factories.
     */
    override fun <T : Any?> create(gson: Gson, type: TypeToken<T>): TypeAdapter<T>? {
        return adapter.create(gson, type)
    }
}
