/*
 * Presenter for the direct check-in button. Its shouldShowMessage waits until the vehicle position
 * has been resolved and never yields dialog content. Its action starts a rental with the collected
 * input through the activity controller.
 */
package com.quavedor.feature.map.rental.views.reservation.directcheckin

import app.activity.ActivityController
import app.activity.ActivityState
import com.quavedor.feature.activitycontroller.StartRentalUserInput
import com.quavedor.feature.map.rental.views.rentalactionbutton.DialogContent
import com.quavedor.feature.map.rental.views.rentalactionbutton.RentalActionButtonPresenter
import com.mapbox.geojson.Point
import app.di.reportdata.LockedVehicleSharedViewLogic
import app.extensions.Optional
import app.extensions.toOptional
import app.extensions.unwrapOptionalObservable
import io.reactivex.Completable
import io.reactivex.Single

class DirectCheckInPresenter(
    activityController: ActivityController,
    private val lockedVehicleSharedViewLogic: LockedVehicleSharedViewLogic,
) : RentalActionButtonPresenter<StartRentalUserInput>(activityController) {

    /**
     * Emits positions only while the activity is a vehicle activity; other states are dropped, and
     * the first vehicle is taken by firstOrError before the position is taken.
     */
    private fun locationPointStream(): Single<Point> {
        // firstOrError fails the Single with NoSuchElementException if the activity stream
        // completes before any vehicle activity arrives. A stream that never shows a vehicle
        // activity leaves the Single waiting.
        return activityController.activityStream.map { activity ->
            (activity as? ActivityState.HubActivity.VehicleActivity)?.vehicle.toOptional()
        }.unwrapOptionalObservable()
            .firstOrError()
            .map { it.position }
    }

    /**
     * This is a getter, so each read builds a new chain. The Completable from
     * resolveVehiclePosition must complete before Optional.None is emitted, and if it errors, the
     * Single fails instead.
     */
    override val shouldShowMessage: Single<Optional<DialogContent>> get() {
        return lockedVehicleSharedViewLogic.resolveVehiclePosition(locationPointStream().toObservable())
            .andThen(Single.just(Optional.None))
    }

    override fun performAction(
        activityController: ActivityController,
        userInput: StartRentalUserInput
    ): Completable {
        return activityController.startRental(userInput)
    }
}
