/*
 * Backs the resume-rental button. Before resuming, it resolves the vehicle's position through
 * LockedVehicleSharedViewLogic and then asks for no dialog. The action itself calls resumeRental
 * on the activity controller.
 */
package com.quavedor.feature.map.rental.views.pause.resumerental

import app.activity.ActivityController
import app.activity.ActivityState
import app.di.reportdata.LockedVehicleSharedViewLogic
import app.extensions.Optional
import com.quavedor.feature.map.rental.views.rentalactionbutton.DialogContent
import com.quavedor.feature.map.rental.views.rentalactionbutton.RentalActionButtonPresenter
import com.mapbox.geojson.Point
import io.reactivex.Completable
import io.reactivex.Single

class ResumeRentalInteractor(
    activityController: ActivityController,
    private val lockedVehicleSharedViewLogic: LockedVehicleSharedViewLogic
): RentalActionButtonPresenter<Unit>(activityController) {

    // The current activity is expected to be a rental while resuming.
    private fun observePausePositions(): Single<Point> {
        // firstOrError takes only the current activity and errors if the stream completes without
        // one; the cast fails the Single for any non-rental activity.
        return activityController
            .activityStream
            .firstOrError()
            .map { it as ActivityState.RentalActivity }
            .map {
                it.rental.vehicle.position
            }
    }

    override val shouldShowMessage: Single<Optional<DialogContent>> get() {
        // Emits Optional.None, meaning no dialog, only after the position resolution completes; an
        // error from that step fails this Single.
        return lockedVehicleSharedViewLogic
            .resolveVehiclePosition(observePausePositions().toObservable())
            .andThen(Single.just(Optional.None))
    }

    override fun performAction(
        activityController: ActivityController,
        userInput: Unit
    ): Completable {
        return activityController.resumeRental()
    }
}
