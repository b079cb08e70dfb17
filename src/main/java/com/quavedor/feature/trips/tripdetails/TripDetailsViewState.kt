/*
 * Holds the trip details screen's data; every field has an empty default, which seeds the
 * presenter's scan.
 */
package com.quavedor.feature.trips.tripdetails

import com.quavedor.feature.trips.Trip

data class TripDetailsViewState(
        val basicTripInfo: Trip? = null,
        val detailedTripInfo: TripDetailsWithAddresses? = null,
        val customerServicePhoneNumber: String? = null,
        val progressState: ProgressState = ProgressState.IDLE
) {
    enum class ProgressState {
        IN_PROGRESS, ERROR, IDLE
    }
}
