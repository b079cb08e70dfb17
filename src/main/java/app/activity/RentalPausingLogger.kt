package app.activity

import ax.PairFactory
import bh.AppLogger
import j00.Logger
import vu.Completion

class RentalPausingLogger constructor(
  private val dismiss: List<*>,
  private val controller: ActivityController,
  private val rental: ActivityState.RentalActivity) : (Completion) -> Unit {

  override fun invoke(completion: Completion) {
      // dismiss appears only in the debug log, not in the analytics event; the completion argument
      // is unused.
      AppLogger.debug(Logger.tagFactory.tag("Activity"), "pauseRental began: dismiss=$dismiss")
      controller.analytics.trackEvent("rental_pausing",
          PairFactory.of("vehicle_id", rental.rental.vehicle.id),
          PairFactory.of("rental_id", rental.rental.rentalId))
  }
}
