/*
 * Gson model of validation errors, grouped into user, reservation count, vehicle and system lists,
 * any of which may be null.
 */
package com.quavedor.data.rental.model

import com.google.gson.annotations.SerializedName

data class ReservationValidationError(
    val user: List<UserStatusError>?,
    val userAvailableReservationsCount: List<String>?,
    val vehicle: List<String>?,
    val system: List<String>?
) {
    /**
     * Parses the user error strings "must be activated" and "is_suspended".
     */
    enum class UserStatusError {
        @SerializedName("must be activated")
        INACTIVE,
        @SerializedName("is_suspended")
        SUSPENDED
    }
}
