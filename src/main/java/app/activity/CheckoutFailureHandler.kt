/*
 * On checkout failure, stores the attempted location, which may be null, as the rental's pending
 * action.
 */
package app.activity

import com.quavedor.data.rental.model.CheckInLocation

class CheckoutFailureHandler(
    private val activity: ActivityState.RentalActivity,
    private val location: CheckInLocation?,
) : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        activity.rental.pendingAction = location
    }
}
