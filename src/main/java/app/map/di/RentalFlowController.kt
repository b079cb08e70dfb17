/*
 * Turns a rental request into a stream of ReservationState values. A signed-out user is sent to
 * the onboarding slide deck and gets a single ReservationDone. For a signed-in user, the current
 * activity is checked first, and an active one yields a MaxReservationsReached error state.
 * Otherwise the vehicle is loaded and its reservation flow is observed, and any error from that
 * flow becomes a ReservationError state.
 */
package app.map.di

import app.activity.ActivityController
import app.activity.ReservationFlowController
import app.activity.ReservationState
import app.activity.SlideDeckLauncher
import app.provider.Presenter
import app.rental.ReserveError
import app.vehicles.VehicleDataRepository
import auth2.UserSessionState
import logging.AppLogger
import io.reactivex.Observable

class RentalFlowController(
    private val activityController: ActivityController,
    private val vehiclesController: VehicleDataRepository,
    private val rentalFlowErrorMatche: Presenter,
    private val userSessionStateRepository: UserSessionState,
    private val onboardingCoordinator: SlideDeckLauncher,
    private val reservationHandler: ReservationFlowController
) {


    private fun withRentalRequest(block: () -> Observable<ReservationState>): Observable<ReservationState> {
        // Only the first activity emission is read, so later activity changes do not re-run the
        // check. This check runs outside the error mapping, so its failures reach the caller as
        // stream errors.
        return activityController.activityStream.firstOrError().flatMapObservable { activity ->
            if (activity.isActive) Observable.just(
                ReservationState.ReservationError(rentalFlowErrorMatche.match(ReserveError.MaxReservationsReached))
            ) else block()
        }
    }


    fun requestRental(
        reservationDialogAcceptedObservable: Observable<Boolean>,
        vehicleId: String,
        data: Map<String, String>
    ): Observable<ReservationState> {
        return if (userSessionStateRepository.isValid()) {
            // StartedReservationProcess is emitted first, and distinctUntilChanged then drops
            // consecutive equal states.
            withRentalRequest {
                vehiclesController.getVehicle(vehicleId).flatMapObservable { vehicle ->
                    reservationHandler.observeReservation(
                        vehicle.id,
                        vehicle.systemId,
                        data,
                        reservationDialogAcceptedObservable
                    )
                }.onErrorResumeNext { t: Throwable -> Observable.just(ReservationState.ReservationError(t)) }
            }.startWith(ReservationState.StartedReservationProcess).distinctUntilChanged()
        } else {
            AppLogger.log(
                timber.log.Timber.Forest, "Rental action invoked while user is not signed in, opening onboarding."
            )
            onboardingCoordinator.launchSlideDeck()
            // Emits one final state so the caller can end the flow without a reservation.
            Observable.just(ReservationState.ReservationDone)
        }

    }
}
