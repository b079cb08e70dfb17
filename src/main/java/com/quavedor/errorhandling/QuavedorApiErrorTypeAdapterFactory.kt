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
     * Each label must equal the `error` string the API sends; a renamed or misspelled label no
     * longer maps to its class.
     */
    private val adapter = RuntimeTypeAdapterFactory.i(ApiError::class.java, "error")
        .o(ApiError.InvalidAction::class.java, "invalid_action")
        .o(ApiError.NotFound::class.java, "not_found")
        .o(ApiError.PolicyError::class.java, "policy_error")
        .o(ApiError.PhoneVerificationLimitError::class.java, "phone_verification_limit_error")
        .o(ApiError.RegistrationLimitError::class.java, "registration_limit_error")
        .o(ApiError.InvalidDataError.DataInvalid::class.java, "data_invalid")
        .o(ApiError.InvalidDataError.RegistrationStepDataInvalid::class.java, "steps_data_invalid")
        .o(ApiError.TelematicsError::class.java, "telematics_error")
        .o(ApiError.PaymentError::class.java, "payment_error")
        .o(ApiError.PaymentMethodError::class.java, "payment_method_error")
        .o(ApiError.ForbiddenError::class.java, "forbidden")
        .o(ApiError.OngoingError.OngoingAuthenticationError::class.java, "ongoing_authentication_error")
        .o(ApiError.OngoingError.OngoingChargeError::class.java, "ongoing_charge_error")
        .l(ApiError.Other::class.java)

    /**
     * Gives the whole job to the built adapter, so which types are handled is decided there and
     * not here.
     */
    override fun <T : Any?> create(gson: Gson, type: TypeToken<T>): TypeAdapter<T> {
        return adapter.create(gson, type)
    }
}
