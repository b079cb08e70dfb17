/*
 * Holds a rental's server state plus client-side bookkeeping: per-action attempt counts and a
 * pending check-in location. These live outside the constructor, so the data class equals and copy
 * ignore them. copyFrom carries them onto a newly received status, and resetActionCounts clears
 * both.
 */
package app.rental

import com.quavedor.data.configuration.model.NudgeType
import com.quavedor.data.offer.contract.OfferContract
import com.quavedor.data.rental.model.CheckInLocation
import subscription.SubscriptionSimplified
import org.threeten.bp.Duration
import org.threeten.bp.Instant
import app.vehicle.SimpleVehicle

data class RentalStatus(
  val rentalId: String,
  val systemId: String,
  // Local System.currentTimeMillis() at the moment the status was measured
  @Transient val measuredAtMillis: Long,
  val duration: Duration,
  val state: com.quavedor.data.rental.model.RentalState,
  val startedAt: Instant,
  val vehicle: SimpleVehicle,
  val offerContracts: List<OfferContract>,
  val subscription: SubscriptionSimplified?,
  val allowedVehicleActions: Set<NudgeType>
) {
  /**
   * Seeded with every ActionType at zero, so getValue in the methods below never throws.
   */
  private var actionCounts: MutableMap<ActionType, Int> = createActionCounts()

  var pendingAction: CheckInLocation? = null

  val vehicleName get() = vehicle.fleetId

  private fun createActionCounts() = mutableMapOf<ActionType, Int>().apply {
    ActionType.entries.forEach { put(it, 0) }
  }

  fun copyFrom(from: RentalStatus) {
    // Shares the other status's map rather than copying it. Increments on either instance then
    // show on both until one of them is reset.
    actionCounts = from.actionCounts
    pendingAction = from.pendingAction
  }

  fun incrementActionCount(type: ActionType) {
    actionCounts[type] = actionCounts.getValue(type) + 1
  }

  /**
   * Example: after two incrementActionCount(PAUSE) calls, hasReachedActionCount(PAUSE, 2) is true
   * and hasReachedActionCount(PAUSE, 3) is false.
   */
  fun hasReachedActionCount(type: ActionType, count: Int): Boolean {
    return actionCounts.getValue(type) >= count
  }

  fun resetActionCounts() {
    actionCounts = createActionCounts()
    pendingAction = null
  }
}
