package com.quavedor.feature.map.rental.views.reservation.directcheckin

import app.activity.ActivityController
import app.activity.ActivityState
import com.quavedor.feature.activitycontroller.StartRentalUserInput
import com.quavedor.feature.map.rental.views.rentalactionbutton.DialogContent
import com.quavedor.feature.map.rental.views.rentalactionbutton.RentalActionButtonPresenter
import com.mapbox.geojson.Point
import app.di.reportdata.LockedVehicleSharedViewLogic
import optional.Optional
import optional.toOptional
import optional.unwrapOptionalObservable
import ru.b_2
import ru.x_2

class DirectCheckInPresenter(
    activityController: ActivityController,
    private val lockedVehicleSharedViewLogic: LockedVehicleSharedViewLogic,
) : RentalActionButtonPresenter<StartRentalUserInput>(activityController) {

    /**
     * Emits positions only while the activity is a vehicle activity; other states are dropped, and
     * repeated vehicles are filtered by b0 before the position is taken.
     */
    private fun locationPointStream(): x_2<Point> {
        return activityController.activityStream.u0 { activity ->
            (activity as? ActivityState.HubActivity.VehicleActivity)?.vehicle.toOptional()
        }.unwrapOptionalObservable()
            .b0()
            .x { it.position }
    }

    /**
     * The stream starts with None, so no dialog content is assumed until the locked-vehicle logic
     * emits.
     */
    override fun getShouldShowMessage(): x_2<Optional<DialogContent>> {
        return lockedVehicleSharedViewLogic.lockedVehicleStates(locationPointStream())
            .g(x_2.w(Optional.None))
    }

    override fun performAction(
        activityController: ActivityController,
        userInput: StartRentalUserInput
    ): b_2 {
        return activityController.startRental(userInput)
    }
}
