/*
 * Names the vehicle-state errors that a policy may let the rider dismiss, with the wire strings
 * Gson reads for them. It also maps VehicleStateError codes onto these constants, so that a
 * Policy's set can be checked against errors reported for a vehicle.
 */
package com.quavedor.data.configuration.model

import com.google.gson.annotations.SerializedName
import app.api.errors.VehicleStateError

enum class DismissibleError {
    @SerializedName("seat_must_be_closed")
    SEAT_MUST_BE_CLOSED,

    @SerializedName("top_case_must_be_closed")
    TOP_CASE_MUST_BE_CLOSED,

    @SerializedName("helmet_must_be_present")
    HELMET_MUST_BE_PRESENT,

    @SerializedName("must_be_charging")
    MUST_BE_CHARGING,

    @SerializedName("must_be_online")
    MUST_BE_ONLINE,
    ;

    companion object {
        /**
         * A null code, or any code other than the five listed, maps to null.
         */
        fun fromErrorCode(errorCode: VehicleStateError?): DismissibleError? = when (errorCode) {
            VehicleStateError.SEAT_MUST_BE_CLOSED -> SEAT_MUST_BE_CLOSED
            VehicleStateError.TOP_CASE_MUST_BE_CLOSED -> TOP_CASE_MUST_BE_CLOSED
            VehicleStateError.HELMET_MUST_BE_PRESENT -> HELMET_MUST_BE_PRESENT
            VehicleStateError.MUST_BE_CHARGING -> MUST_BE_CHARGING
            VehicleStateError.MUST_BE_ONLINE -> MUST_BE_ONLINE
            else -> null
        }
    }
}
