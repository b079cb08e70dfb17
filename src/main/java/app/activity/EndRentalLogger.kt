/*
 * Runs when the end-rental flow is subscribed. It logs the dismiss list and tracks a rental_ending
 * event with the vehicle and rental ids; the disposable goes unused.
 */
package app.activity

import io.reactivex.disposables.Disposable
import logging.AppLogger
import timber.log.Timber

class EndRentalLogger(
    private val dismiss: List<*>,
    private val controller: ActivityController,
    private val activity: ActivityState.RentalActivity,
) : (Disposable) -> Unit {
    override fun invoke(disposable: Disposable) {
        AppLogger.log(Timber.tag("Activity"), "endRental began: dismiss=$dismiss")
        controller.analytics.trackPairEvent(
            "rental_ending",
            "vehicle_id" to activity.rental.vehicle.id,
            "rental_id" to activity.rental.rentalId,
        )
    }
}
