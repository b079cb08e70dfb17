/*
 * The presenter for the start-rental button. Before confirming, it lets the locked-vehicle logic
 * act on the reserved vehicle's position stream, then requests no dialog. The action starts the
 * reserved rental with the collected user input.
 */
package com.quavedor.feature.map.rental.views.reservation.startrental

import app.activity.ActivityController
import app.activity.ActivityState
import com.quavedor.feature.activitycontroller.StartRentalUserInput
import com.quavedor.feature.map.rental.views.rentalactionbutton.DialogContent
import com.quavedor.feature.map.rental.views.rentalactionbutton.RentalActionButtonPresenter
import com.mapbox.geojson.Point
import app.di.reportdata.LockedVehicleSharedViewLogic
import app.extensions.Optional
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single

class StartRentalPresenter(
    activityController: ActivityController,
    private val lockedVehicleSharedViewLogic: LockedVehicleSharedViewLogic
) : RentalActionButtonPresenter<StartRentalUserInput>(activityController) {

    // Emits no dialog once the locked-vehicle handling for the rental position completes.
    override val shouldShowMessage: Single<Optional<DialogContent>>
        get() = lockedVehicleSharedViewLogic.resolveVehiclePosition(observeRentalLocation())
            .andThen(Single.just(Optional.None))

    /**
     * Returns the controller's Completable unchanged, so its completion or error is the action's
     * outcome.
     */
    override fun performAction(
        activityController: ActivityController,
        userInput: StartRentalUserInput
    ): Completable = activityController.startReservedRental(userInput)

    /**
     * share() lets several subscribers reuse one upstream subscription; each emitted state is cast
     * to a reservation and reduced to the vehicle's point.
     */
    private fun observeRentalLocation(): Observable<Point> = activityController.activityStream
        .share()
        .map(RentalStateCaster)
        .map(RentalPositionExtractor)

    /**
     * Any state that is not a ReservationActivity makes this cast throw, which ends the position
     * stream with that error.
     */
    private object RentalStateCaster : (ActivityState) -> ActivityState.ReservationActivity {
        override fun invoke(state: ActivityState): ActivityState.ReservationActivity =
            state as ActivityState.ReservationActivity
    }

    private object RentalPositionExtractor : (ActivityState.ReservationActivity) -> Point {
        override fun invoke(activity: ActivityState.ReservationActivity): Point =
            activity.reservation.vehicle.position
    }
}
