package app.rental

import com.quavedor.data.configuration.model.NudgeType
import com.quavedor.data.offer.contract.OfferContract
import com.quavedor.data.rental.model.CheckInLocation
import com.quavedor.data.rental.model.RentalState
import org.threeten.bp.Duration
import org.threeten.bp.Instant
import app.vehicle.SimpleVehicle
import subscription.SubscriptionSimplified

/**
 * The running rental as the server reported it; RentalStatusLocalTimeTypeAdapterFactory reads it
 * from the API model and stamps measuredAtMillis with the local clock.
 */
data class RentalStatus(
    val rentalId: String,
    val systemId: String,
    // Local System.currentTimeMillis() at the moment the status was measured
    val measuredAtMillis: Long,
    val duration: Duration,
    val state: RentalState,
    val startedAt: Instant,
    val vehicle: SimpleVehicle,
    val offerContracts: List<OfferContract>,
    val subscription: SubscriptionSimplified?,
    val allowedVehicleActions: Set<NudgeType>,
) {
    // The check-in location of an end request still in flight; not part of equality.
    private var actionCounts: MutableMap<ActionType, Int> = createActionCounts()

    var pendingAction: CheckInLocation? = null

    val vehicleName get() = vehicle.fleetId

    private fun createActionCounts() = mutableMapOf<ActionType, Int>().apply {
        ActionType.entries.forEach { put(it, 0) }
    }

    fun copyFrom(from: RentalStatus) {
        actionCounts = from.actionCounts
        pendingAction = from.pendingAction
    }

    fun incrementActionCount(type: ActionType) {
        actionCounts[type] = actionCounts.getValue(type) + 1
    }

    fun hasReachedActionCount(type: ActionType, count: Int): Boolean {
        return actionCounts.getValue(type) >= count
    }

    fun resetActionCounts() {
        actionCounts = createActionCounts()
        pendingAction = null
    }
}
