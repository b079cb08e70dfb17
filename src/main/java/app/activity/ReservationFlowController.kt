/*
 * Drives a vehicle reservation as a stream of ReservationState values. A precheck for the provider
 * runs first. If it yields dialog content, the first value of the caller's acceptance stream
 * decides whether the reservation Completable is subscribed. Otherwise that Completable is
 * subscribed directly. Every path begins with StartedReservationProcess, and failures become
 * ReservationError items instead of ending the stream with an error.
 */
package app.activity

import app.activity.ReservationState.ReservationDone
import app.activity.ReservationState.ReservationError
import app.activity.ReservationState.ReservationInProgress
import app.activity.ReservationState.ReservationPrecheckDialogDismissed
import app.activity.ReservationState.ShowDialogContent
import app.activity.ReservationState.StartedReservationProcess
import app.extensions.Optional
import app.extensions.concatWithItem
import app.rental.di.ReservationPreChecksController
import com.quavedor.feature.map.rental.views.rentalactionbutton.DialogContent
import io.reactivex.Completable
import io.reactivex.Observable

class ReservationFlowController(
    private val activityController: ActivityController,
    private val reservationPreChecksController: ReservationPreChecksController
) {

    fun observeReservation(
        vehicleId: String,
        systemId: String,
        data: Map<String, String>,
        reservationDialogAcceptedObservable: Observable<Boolean>
    ): Observable<ReservationState> {
        // Here the reservation is only built. This flow subscribes to it on the accepted path or
        // the no-dialog path, never after a dismissal.
        val reservationStarter =
            activityController.reserveVehicle(systemId, vehicleId, data)

        return processPrecheck(
            reservationStarter,
            reservationDialogAcceptedObservable,
            systemId
        )
    }

    /**
     * Reservation completion flag is being pushed on success of the reservation
     */
    private fun reservationInProgressStream(reservationStarter: Completable): Observable<ReservationState> {
        // On success the states run ReservationInProgress and then ReservationDone. If the
        // Completable fails, ReservationDone is skipped and the error reaches processPrecheck's
        // onErrorReturn.
        return reservationStarter.toObservable<ReservationState>()
            .startWith(ReservationInProgress)
            .concatWithItem(ReservationDone)
    }

    /**
     * vehicleProviderKey receives the systemId passed to observeReservation.
     */
    private fun processPrecheck(
        reservationStarter: Completable,
        reservationDialogAcceptedObservable: Observable<Boolean>,
        vehicleProviderKey: String
    ) = reservationPreChecksController
        .checkReserveButton(vehicleProviderKey)
        .flatMapObservable {
            // Some carries dialog content that must be confirmed before reserving. None means the
            // reservation starts without asking.
            when (it) {
                is Optional.Some -> confirmReservation(
                    reservationStarter,
                    reservationDialogAcceptedObservable,
                    it
                )
                Optional.None -> reservationInProgressStream(reservationStarter)
            }
                .onErrorReturn { throwable -> ReservationError(throwable) }
        }
        .onErrorReturn { throwable -> ReservationError(throwable) }
        .startWith(StartedReservationProcess)

    /**
     * Shows the dialog content and reserves only if the dialog gets accepted
     */
    private fun confirmReservation(
        reservationStarter: Completable,
        reservationDialogAcceptedObservable: Observable<Boolean>,
        dialogContent: Optional.Some<DialogContent>
    ): Observable<ReservationState> {
        // Only the first acceptance value counts. If the stream completes empty, firstOrError
        // fails, and that failure becomes ReservationError upstream.
        return reservationDialogAcceptedObservable
            .firstOrError()
            .toObservable()
            .flatMap {
                // With true the flow emits ShowDialogContent, ReservationInProgress and
                // ReservationDone. With false it emits ShowDialogContent and then
                // ReservationPrecheckDialogDismissed, without reserving.
                if (it) {
                    reservationInProgressStream(reservationStarter)
                } else {
                    Observable.just(ReservationPrecheckDialogDismissed)
                }
            }
            .startWith(ShowDialogContent(dialogContent.value))
    }
}
