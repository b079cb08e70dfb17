/*
 * Presenter for the cancel button. Its performAction override turns the button's Unit input into
 * the controller's cancelReservation Completable and ignores the input, which carries no data.
 */
package com.quavedor.feature.map.rental.views.reservation.cancel

import app.activity.ActivityController
import com.quavedor.feature.map.rental.views.rentalactionbutton.RentalActionButtonPresenter
import io.reactivex.Completable

class CancelReservationPresenter(
    activityController: ActivityController
) : RentalActionButtonPresenter<Unit>(activityController) {
    override fun performAction(activityController: ActivityController, userInput: Unit): Completable {
        return activityController.cancelReservation()
    }
}
