package app.activity

import app.map2.MapPlace
import app.payment.viewmodel.Fleet
import app.rental.RentalStatus
import app.rental.ReservationStatus
import app.vehicle.VehicleExtended
import com.quavedor.data.configuration.model.DismissibleError
import com.quavedor.data.configuration.model.RentalSystem
import com.quavedor.data.rental.model.CheckInIdentifier
import com.quavedor.data.rental.model.CheckInLocation
import com.quavedor.data.rental.model.CurrentActivity
import com.quavedor.data.rental.model.PriceBreakdown
import com.quavedor.data.rental.model.RentalState

/**
 * State of the activity the user is currently in.
 *
 * ## Hierarchy
 *
 * ```
 * sealed interface ActivityState
 * ├─ data object Idle
 * ├─ sealed interface HubActivity
 * │  ├─ sealed interface HubWithVehicles
 * │  │  └─ data class Hub (Fleet, RentalSystem, MapPlace, Collection<VehicleExtended>)
 * │  └─ sealed interface VehicleActivity
 * │     ├─ data class Vehicle (Fleet, RentalSystem, VehicleExtended)
 * │     └─ data class VehicleInHub (+ MapPlace, Collection<VehicleExtended>)
 * ├─ data class StartingDirectRental
 * ├─ data class InstantRentalStarting
 * ├─ data class StartingReservation
 * ├─ sealed class ReservationActivity
 * │  ├─ data class Active
 * │  ├─ data class StartingRental
 * │  └─ data class Cancelling
 * ├─ sealed class RentalActivity
 * │  ├─ data class Active
 * │  ├─ data class Pausing
 * │  ├─ data class Paused
 * │  ├─ data class Resuming
 * │  ├─ data class Ending
 * │  ├─ data class PausedPolicyErrorDismissal
 * │  └─ data class RentalEndPolicyErrorDismissal
 * └─ data class RentalEnded
 * ```
 */
sealed interface ActivityState {
    /**
     * Default state when no activity is in progress.
     */
    data object Idle : ActivityState

    /**
     * User has selected a hub or a vehicle.
     *
     * @property from The fleet of the selection
     * @property inSystem The rental system of the selection
     */
    sealed interface HubActivity : ActivityState {
        /**
         * The currently selected fleet.
         */
        val from: Fleet
        /**
         * Used by vehicleId to give the system ID for every hub and vehicle selection.
         */
        val inSystem: RentalSystem

        /**
         * Selection that includes a hub and the vehicles at it.
         */
        sealed interface HubWithVehicles : HubActivity {
            /**
             * Shared by Hub and VehicleInHub, so code matching on HubWithVehicles reads the hub
             * and its vehicles without knowing whether a vehicle is also selected.
             */
            val hub: MapPlace
            /**
             * The selected vehicle in VehicleInHub is kept separately from this collection.
             */
            val vehicles: Collection<VehicleExtended>
        }
        /**
         * A hub selected without a particular vehicle.
         */
        data class Hub(
            override val from: Fleet,
            override val inSystem: RentalSystem,
            override val hub: MapPlace,
            override val vehicles: Collection<VehicleExtended>,
        ): HubWithVehicles
        /**
         * Shared by Vehicle and VehicleInHub, so code matching on VehicleActivity reads the
         * selected vehicle in both cases.
         */
        sealed interface VehicleActivity: HubActivity {
            val vehicle: VehicleExtended
        }
        /**
         * A vehicle selected on its own, without a hub.
         */
        data class Vehicle(
            override val from: Fleet,
            override val inSystem: RentalSystem,
            override val vehicle: VehicleExtended,
        ): VehicleActivity
        /**
         * Implements both VehicleActivity and HubWithVehicles, so it matches checks for either
         * interface.
         */
        data class VehicleInHub(
            override val from: Fleet,
            override val inSystem: RentalSystem,
            override val hub: MapPlace,
            override val vehicles: Collection<VehicleExtended>,
            override val vehicle: VehicleExtended,
        ): VehicleActivity, HubWithVehicles
    }

    /**
     * A direct rental (without reservation) is being started.
     *
     * @property from The fleet the vehicle belongs to
     * @property inSystem The system of the vehicle
     * @property vehicle The vehicle being started
     */
    data class StartingDirectRental(
        val from: Fleet,
        val inSystem: RentalSystem,
        val vehicle: VehicleExtended,
    ) : ActivityState

    /**
     * Instant rental is being started for the given vehicle identifier.
     */
    data class InstantRentalStarting(val vehicleIdentifier: CheckInIdentifier) : ActivityState

    /**
     * A reservation is being started.
     *
     * @property systemId The system of the vehicle
     * @property vehicleId The vehicle being reserved
     */
    data class StartingReservation(
        val systemId: String,
        val vehicleId: String,
    ) : ActivityState

    /**
     * States of an existing reservation.
     *
     * @property reservation Reservation status
     */
    sealed class ReservationActivity : ActivityState {
        /**
         * Every subtype overrides this, so any ReservationActivity can be matched as a whole to
         * read the reservation, as vehicleId and activity do.
         */
        abstract val reservation: ReservationStatus

        /**
         * The confirmed reservation with no request in progress; this is the only reservation
         * state fromActivity produces.
         */
        data class ActiveReservation(override val reservation: ReservationStatus) : ReservationActivity()

        /**
         * A rental is being started from the reservation.
         *
         * @property reservation The reservation the rental is started from
         */
        data class StartingRental(override val reservation: ReservationStatus) : ReservationActivity()

        /**
         * The reservation is being cancelled.
         *
         * @property reservation ReservationStatus of the reservation being cancelled
         */
        data class CancellingReservation(override val reservation: ReservationStatus) : ReservationActivity()
    }

    /**
     * States of a running rental.
     */
    sealed class RentalActivity: ActivityState {
        /**
         * The rental this state belongs to.
         */
        abstract val rental: RentalStatus

        /**
         * These states each carry the full RentalStatus, so moving between them keeps the rental
         * data without refetching it.
         */
        data class ActiveRental(override val rental: RentalStatus) : RentalActivity()
        data class PausingRental(override val rental: RentalStatus) : RentalActivity()
        data class PausedRental(override val rental: RentalStatus) : RentalActivity()
        data class ResumingRental(override val rental: RentalStatus) : RentalActivity()
        data class EndingRental(override val rental: RentalStatus) : RentalActivity()
        /**
         * The two dismissal states are not pending; they wait for the user to dismiss the listed
         * errors rather than for a request to finish.
         */
        data class PausedPolicyErrorDismissal(override val rental: RentalStatus, val list: List<DismissibleError>): RentalActivity()
        /**
         * lastCheckoutTarget is nullable, so the end attempt that raised these errors may have had
         * no check-in location.
         */
        data class RentalEndPolicyErrorDismissal(override val rental: RentalStatus, val list: List<DismissibleError>, val lastCheckoutTarget: CheckInLocation?): RentalActivity()
    }

    /**
     * Rental has ended.
     *
     * @property rental Final rental status
     * @property priceBreakdown Final cost breakdown
     */
    data class RentalEnded(
        val rental: RentalStatus,
        val priceBreakdown: PriceBreakdown,
    ) : ActivityState

    /**
     * Gets the system ID relevant to the current state.
     *
     * @return The system ID, or null in Idle and InstantRentalStarting
     */
    fun vehicleId(): String? = when(this) {
        // The function is named vehicleId but returns the system ID in every branch; Idle and
        // InstantRentalStarting carry no system and give null.
        Idle -> null
        is HubActivity -> inSystem.systemId
        is ReservationActivity -> reservation.systemId
        is RentalActivity -> rental.systemId
        is RentalEnded -> rental.systemId
        is InstantRentalStarting -> null
        is StartingReservation -> systemId
        is StartingDirectRental -> inSystem.systemId
    }

    /**
     * Determines if a reservation or rental is in progress or being started.
     */
    val isActive: Boolean get() = when (this) {
        is InstantRentalStarting -> true
        is RentalActivity -> true
        is StartingReservation -> true
        is ReservationActivity -> true
        is StartingDirectRental -> true
        is HubActivity -> false
        is RentalEnded -> false
        // isActive counts states that are only being started as active, while a plain hub or
        // vehicle selection and an ended rental are not.
        Idle -> false
    }

    /**
     * Determines if there's a transition in progress.
     */
    val isPending: Boolean get() = when (this) {
        is InstantRentalStarting -> true
        is ReservationActivity.CancellingReservation -> true
        is ReservationActivity.StartingRental -> true
        is StartingReservation -> true
        is StartingDirectRental -> true
        is RentalActivity.PausingRental -> true
        is RentalActivity.ResumingRental -> true
        is RentalActivity.EndingRental -> true
        // Every subtype is listed without an else branch, so adding a state forces an explicit
        // decision about whether it is pending.
        Idle -> false
        is RentalActivity.ActiveRental -> false
        is RentalActivity.PausedRental -> false
        is RentalEnded -> false
        is RentalActivity.PausedPolicyErrorDismissal -> false
        is ReservationActivity.ActiveReservation -> false
        is HubActivity -> false
        is RentalActivity.RentalEndPolicyErrorDismissal -> false
    }

    /**
     * Converts this state to the matching [CurrentActivity].
     */
    val activity: CurrentActivity get() = when (this) {
        // Every state that has no reservation or rental record of its own maps to NoneActivity,
        // including RentalEnded and the Starting* states, so only a confirmed reservation or a
        // running rental survives this conversion.
        Idle,
        is InstantRentalStarting,
        is HubActivity,
        is StartingReservation,
        is RentalEnded,
        is StartingDirectRental -> CurrentActivity.None
        is ReservationActivity -> CurrentActivity.Reservation(this.reservation)
        is RentalActivity -> CurrentActivity.Rental(this.rental)
    }

    /**
     * Builds a state from a CurrentActivity, the reverse of the activity property.
     */
    companion object {
        /**
         * Creates ActivityState from CurrentActivity.
         */
        fun fromActivity(currentActivity: CurrentActivity): ActivityState = when (currentActivity) {
            // This is the inverse of activity only for settled states: a pending or dismissal
            // state converted to CurrentActivity comes back as Active or Paused, and every
            // NoneActivity state comes back as Idle.
            CurrentActivity.None -> Idle
            is CurrentActivity.Reservation -> ReservationActivity.ActiveReservation(currentActivity.status)
            is CurrentActivity.Rental -> {
                // This when has no else branch, so it compiles only while RentalState has exactly
                // ACTIVE and PAUSED; a new enum value makes the compiler demand a branch here.
                when (currentActivity.status.state ) {
                    // Transitional states (Pausing, Resuming, Ending) are never produced here; a
                    // rental restored from CurrentActivity always starts in a settled state.
                    RentalState.ACTIVE -> RentalActivity.ActiveRental(currentActivity.status)
                    RentalState.PAUSED -> RentalActivity.PausedRental(currentActivity.status)
                }
            }
        }
    }
}
