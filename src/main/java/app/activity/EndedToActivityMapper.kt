/*
 * Maps any rental activity to a PausingRental state that holds the same rental.
 */
package app.activity

object EndedToActivityMapper : (ActivityState.RentalActivity) -> ActivityState {

  override fun invoke(it: ActivityState.RentalActivity): ActivityState {
    return ActivityState.RentalActivity.PausingRental(it.rental)
  }
}
