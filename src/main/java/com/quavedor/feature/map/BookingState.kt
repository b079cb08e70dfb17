/*
 * Models the booking shown on the map as a closed hierarchy. Offered states carry contracts and an
 * optional fleet name, timed states add a measured duration with the clock reading taken at
 * measurement, a reservation holds its remaining time, and a single hidden object covers the case
 * with nothing to show.
 */
package com.quavedor.feature.map

import com.quavedor.data.offer.contract.OfferContract
import org.threeten.bp.Duration

/**
 * Domain states of an active or reserved booking displayed on the map.
 */
sealed interface BookingState {
    interface OfferedState : BookingState {
        val privateFleetName: String?
        val offerContracts: List<OfferContract>

        interface TimedState : OfferedState {
            val duration: Duration
            // Milliseconds clock reading taken when duration was measured; the two values belong
            // together.
            val systemMillisTimeOfMeasure: Long

            // The private id still takes part in the generated equals and hashCode, so two Active
            // states with equal timing but different ids are unequal.
            data class Active(
                private val id: String,
                override val duration: Duration,
                override val systemMillisTimeOfMeasure: Long,
                override val offerContracts: List<OfferContract>,
                override val privateFleetName: String?,
            ) : TimedState

            data class Paused(
                private val id: String,
                override val duration: Duration,
                override val systemMillisTimeOfMeasure: Long,
                override val offerContracts: List<OfferContract>,
                override val privateFleetName: String?,
            ) : TimedState
        }

        /**
         * Reservation keeps its own time fields rather than extending TimedState, so a check for
         * TimedState never matches a reservation.
         */
        data class Reservation(
            private val id: String,
            val timeLeft: Duration,
            val measureMillisTime: Long,
            override val offerContracts: List<OfferContract>,
            override val privateFleetName: String?,
        ) : OfferedState
    }

    data object HiddenState : BookingState {
        /**
         * Replaces the data object's default string of the class name with the shorter "Hidden".
         */
        override fun toString() = "Hidden"
    }
}
