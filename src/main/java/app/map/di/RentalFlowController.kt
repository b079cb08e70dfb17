package app.map.di

import app.activity.ActivityController
import app.activity.ReservationFlowController
import app.activity.ReservationState
import app.activity.SlideDeckLauncher
import app.provider.Session
import app.rental.ReserveError
import app.vehicles.VehicleDataRepository
import auth2.UserSessionState
import logging.AppLogger
import ru.q_2

class RentalFlowController(
    private val activityController: ActivityController,
    private val vehiclesController: VehicleDataRepository,
    private val rentalFlowErrorMatche: Session,
    private val userSessionStateRepository: UserSessionState,
    private val onboardingCoordinator: SlideDeckLauncher,
    private val reservationHandler: ReservationFlowController
) {


    /**
     * An active activity short-circuits to a MaxReservationsReached error and block never runs.
     */
    private fun withRentalRequest(block: () -> q_2<ReservationState>): q_2<ReservationState> {
        return activityController.activityStream.b0().t { activity ->
            if (activity.isActive()) q_2.q0(
                ReservationState.ReservationError(rentalFlowErrorMatche.match(ReserveError.MaxReservationsReached))
            ) else block()
        }
    }


    fun requestRental(
        reservationDialogAcceptedObservable: q_2<Boolean>,
        vehicleId: String,
        data: Map<String, String>
    ): q_2<ReservationState> {
        // Signed-out users get onboarding and an immediate ReservationDone, with no vehicle
        // lookup.
        return if (userSessionStateRepository.isValid()) {
            withRentalRequest {
                vehiclesController.getVehicle(vehicleId).t { vehicle ->
                    reservationHandler.observeReservation(
                        vehicle.id,
                        vehicle.systemId,
                        data,
                        reservationDialogAcceptedObservable
                    )
                }.E0 { t -> q_2.q0(ReservationState.ReservationError(t)) }
            }.U0(ReservationState.ReservationProcessStarted).J()
        } else {
            AppLogger.log(
                j00.a_2.a, "Rental action invoked while user is not signed in, opening onboarding."
            )
            // This runs as soon as requestRental is called, before anything subscribes to the
            // result.
            onboardingCoordinator.launchSlideDeck()
            q_2.q0(ReservationState.ReservationDone)
        }

    }
}
