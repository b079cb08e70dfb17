/*
 * Holds the validation errors Gson reads from a check-in reply, one nullable list per field, where
 * null means the field was absent. Requester and vehicle errors map to enums through their
 * @SerializedName strings, and the other lists stay as raw strings. equals, hashCode and toString
 * are written by hand over all five lists and give value semantics like a data class.
 */
package com.quavedor.data.rental.model

import com.google.gson.annotations.SerializedName

class CheckinApiValidationError {

    var requester: List<RequesterValidationError>? = null

    /**
     * Private but still filled by Gson's reflection; it is read only in equals, hashCode and
     * toString.
     */
    private var availableRentalsCount: List<String>? = null

    var vehicle: List<VehicleValidationError>? = null

    var reservation: List<String>? = null

    var system: List<String>? = null

    enum class RequesterValidationError {
        /**
         * The server strings mix a spaced form and an underscored form, and each must match
         * exactly. Otherwise Gson's enum adapter yields null for that element.
         */
        @SerializedName("must be activated") MUST_BE_ACTIVATED,
        @SerializedName("is_suspended") IS_SUSPENDED
    }

    enum class VehicleValidationError {
        @SerializedName("must be operational") NOT_OPERATIONAL,
        @SerializedName("must be available") NOT_AVAILABLE,
        @SerializedName("must be idle") NOT_IDLE
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CheckinApiValidationError) return false

        if (requester != other.requester) return false
        if (availableRentalsCount != other.availableRentalsCount) return false
        if (vehicle != other.vehicle) return false
        if (reservation != other.reservation) return false
        if (system != other.system) return false

        return true
    }

    override fun hashCode(): Int {
        // Each list is folded in with a multiplier of 31, and a null list counts as 0, so an
        // object with all five lists null hashes to 0.
        var result = requester?.hashCode() ?: 0
        result = 31 * result + (availableRentalsCount?.hashCode() ?: 0)
        result = 31 * result + (vehicle?.hashCode() ?: 0)
        result = 31 * result + (reservation?.hashCode() ?: 0)
        result = 31 * result + (system?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "CheckinApiValidationError(" +
                "requester=$requester, " +
                "availableRentalsCount=$availableRentalsCount, " +
                "vehicle=$vehicle, " +
                "reservation=$reservation, " +
                "system=$system" +
                ")"
    }


}
