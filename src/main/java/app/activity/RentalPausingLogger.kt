/*
 * Receives a Disposable and does not use it. It writes a debug line that includes the dismiss
 * list, rendered with its toString, and sends a rental_pausing event with the vehicle and rental
 * ids.
 */
package app.activity

import logging.AppLogger
import timber.log.Timber
import io.reactivex.disposables.Disposable

class RentalPausingLogger constructor(
  private val dismiss: List<*>,
  private val controller: ActivityController,
  private val rental: ActivityState.RentalActivity) : (Disposable) -> Unit {

  override fun invoke(completion: Disposable) {
      AppLogger.debug(Timber.Forest.tag("Activity"), "pauseRental began: dismiss=$dismiss")
      controller.analytics.trackPairEvent("rental_pausing",
          "vehicle_id" to rental.rental.vehicle.id,
          "rental_id" to rental.rental.rentalId)
  }
}
