/*
 * Clears the rental's pending action once checkout succeeds, undoing what a failed checkout
 * stores.
 */
package app.activity

import com.quavedor.data.rental.model.PriceBreakdown

class CheckoutSuccessHandler(
    private val activity: ActivityState.RentalActivity,
) : (PriceBreakdown) -> Unit {
    override fun invoke(result: PriceBreakdown) {
        activity.rental.pendingAction = null
    }
}
