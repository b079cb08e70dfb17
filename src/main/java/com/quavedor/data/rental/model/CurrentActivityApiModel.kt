/*
 * Mirrors the raw JSON shape, where either field may be missing, so both default to null.
 */
package com.quavedor.data.rental.model

import app.rental.RentalStatus
import app.rental.ReservationStatus

data class CurrentActivityApiModel (
        val reservation: ReservationStatus? = null,
        val rental: RentalStatus? = null
)
