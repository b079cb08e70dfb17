/*
 * Gives the system ID of the current reservation, or null when the controller's current activity
 * is not a reservation.
 */
package com.quavedor.feature.map.rental.views.reservation.startrental

import app.activity.ActivityController
import app.activity.ActivityState

class ActiveReservationSystemProvider(private val activityController: ActivityController) {

    fun currentSystemName(): String? {
        return (activityController.getCurrentActivity() as? ActivityState.ReservationActivity)?.reservation?.systemId
    }
}
