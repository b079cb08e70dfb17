/*
 * Sealed, so folding it must cover each case. Basic trip info, full details and the support phone
 * number arrive as separate changes, while Loading and Error carry nothing.
 */
package com.quavedor.feature.trips.tripdetails

import com.quavedor.feature.trips.Trip

/**
 * One change to the trip details screen, folded into TripDetailsViewState by the presenter.
 */
sealed class TripDetailsPartialChange {
    data class BasicInfoLoaded(val trip: Trip) : TripDetailsPartialChange()

    data class DetailsLoaded(val details: TripDetailsWithAddresses) : TripDetailsPartialChange()

    data class CustomerServicePhoneNumber(val phoneNumber: String) : TripDetailsPartialChange()

    data object Loading : TripDetailsPartialChange()

    data object Error : TripDetailsPartialChange()
}
