/*
 * Pairs a server-relative expiry with a local timestamp. For example, measured at 1,000,000 ms
 * with 15 minutes left, the reservation ends at 1,900,000 ms on the device clock.
 */
package app.rental

import com.quavedor.data.configuration.model.NudgeType
import com.quavedor.data.offer.contract.OfferContract
import org.threeten.bp.Duration
import app.vehicle.SimpleVehicle

/**
 * The active reservation as the server reported it; ReservationStatusApiToLocalTimeTypeAdapterFactory
 * reads it from the API model and stamps measuredAtMillis with the local clock.
 */
data class ReservationStatus(
    val reservationId: String,
    val systemId: String,
    // Local System.currentTimeMillis() at the moment the status was measured
    val measuredAtMillis: Long,
    val expiresIn: Duration,
    val vehicle: SimpleVehicle,
    val offerContracts: List<OfferContract>,
    val allowedVehicleActions: Set<NudgeType>,
) {
    /**
     * The vehicle's fleet id serves as its display name.
     */
    val vehicleName get() = vehicle.fleetId
}
