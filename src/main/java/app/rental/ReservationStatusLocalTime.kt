/*
 * Reservation snapshot whose countdown is anchored to the local clock at measurement.
 */
package app.rental

import com.quavedor.data.configuration.model.NudgeType
import com.quavedor.data.offer.contract.OfferContract
import org.threeten.bp.Duration
import app.vehicle.SimpleVehicle

data class ReservationStatusLocalTime(
  val id: String,
  val systemId: String,
  // Local System.currentTimeMillis() at the moment the status was measured
  @Transient val systemMillisTimeOfMeasure: Long,
  val expiresIn: Duration,
  val vehicle: SimpleVehicle,
  val offerContracts: List<OfferContract>,
  val allowedVehicleActions: Set<NudgeType>
) {
  /**
   * Recomputed on each read: expiresIn of 15 minutes measured 5 minutes ago gives 10 minutes. It
   * goes negative after expiry.
   */
  val remainingTime: Duration
    get() =
      expiresIn.minus(Duration.ofMillis(System.currentTimeMillis() - systemMillisTimeOfMeasure))
  val vehicleName get() = vehicle.fleetId
}
