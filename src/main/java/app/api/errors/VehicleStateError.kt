/*
 * Enumerates vehicle state conditions the API can return as errors. Each constant is bound by
 * SerializedName to its lowercase snake-case wire string, which Gson matches exactly.
 */
package app.api.errors

import com.google.gson.annotations.SerializedName

/**
 * A wire value not listed here matches no constant, and Gson's enum handling yields null for it
 * instead of throwing.
 */
enum class VehicleStateError {
    @SerializedName("top_case_must_be_closed")
    TOP_CASE_MUST_BE_CLOSED,
    @SerializedName("seat_must_be_closed")
    SEAT_MUST_BE_CLOSED,
    @SerializedName("keyfob_must_be_present")
    KEYFOB_MUST_BE_PRESENT,
    @SerializedName("must_be_inside_geo_fence")
    MUST_BE_INSIDE_GEO_FENCE,
    @SerializedName("must_be_locked")
    MUST_BE_LOCKED,
    @SerializedName("must_be_powered_off")
    MUST_BE_POWERED_OFF,
    @SerializedName("no_gps_reception")
    NO_GPS_RECEPTION,
    @SerializedName("handbrake_must_be_applied")
    HANDBRAKE_MUST_BE_APPLIED,
    @SerializedName("central_stand_must_be_down")
    CENTRAL_STAND_MUST_BE_DOWN,
    @SerializedName("driver_license_not_eligible")
    DRIVER_LICENSE_NOT_ELIGIBLE,
    @SerializedName("helmet_must_be_present")
    HELMET_MUST_BE_PRESENT,
    @SerializedName("must_be_at_hub")
    MUST_BE_AT_HUB,
    /**
     * This code has its own wire string and is not decoded as a mix of the two hub and geo-fence
     * constants.
     */
    @SerializedName("must_be_at_hub_or_inside_geo_fence")
    MUST_BE_AT_HUB_OR_INSIDE_GEO_FENCE,
    @SerializedName("must_be_charging")
    MUST_BE_CHARGING,
    @SerializedName("must_be_closer_to_hub")
    MUST_BE_CLOSER_TO_HUB,
    @SerializedName("must_be_online")
    MUST_BE_ONLINE,
    @SerializedName("reservation_cooldown_active")
    RESERVATION_COOLDOWN_ACTIVE,
}
