/*
 * Maps any rental activity to an ending-rental state holding the same rental.
 */
package app.activity

object ActivityMapper2 : (ActivityState.RentalActivity) -> ActivityState {
    override fun invoke(activity: ActivityState.RentalActivity) =
        ActivityState.RentalActivity.EndingRental(activity.rental)
}
