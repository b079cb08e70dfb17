/*
 * Models the current activity as a rental or a reservation, each with its status, or as None when
 * there is neither.
 */
package com.quavedor.data.rental.model

import app.rental.RentalStatus
import app.rental.ReservationStatus

sealed class CurrentActivity {

    data class Rental(val status: RentalStatus): CurrentActivity()

    data class Reservation(val status: ReservationStatus): CurrentActivity()

    data object None : CurrentActivity()
}
