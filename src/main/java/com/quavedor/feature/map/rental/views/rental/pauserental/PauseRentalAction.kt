/*
 * Presenter for pausing a rental: it takes no user input, so its input type is Unit, and its
 * action is the Completable from the activity controller's pauseRental.
 */
package com.quavedor.feature.map.rental.views.rental.pauserental

import app.activity.ActivityController
import com.quavedor.feature.map.rental.views.rentalactionbutton.RentalActionButtonPresenter
import io.reactivex.Completable

class PauseRentalAction
constructor(
    activityController: ActivityController
) :
    RentalActionButtonPresenter<Unit>(activityController) {

    override fun performAction(
        activityController: ActivityController,
        userInput: Unit
    ): Completable {
        return activityController.pauseRental()
    }
}
