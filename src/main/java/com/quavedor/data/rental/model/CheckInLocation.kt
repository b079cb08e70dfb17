/*
 * Gives a check-in place as either an external id with an optional Location, or an incentive zone
 * id.
 */
package com.quavedor.data.rental.model

import android.location.Location

sealed class CheckInLocation {

    data class ExternalId(
        val id: String,
        val location: Location?
    ): CheckInLocation()

    data class Zone(
        val incentiveZoneId: Int
    ): CheckInLocation()
}
