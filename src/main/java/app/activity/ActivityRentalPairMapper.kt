/*
 * Builds a rental-ended state from the captured activity's rental and the price breakdown it
 * receives.
 */
package app.activity

import com.quavedor.data.rental.model.PriceBreakdown

class ActivityRentalPairMapper(
    private val activity: ActivityState.RentalActivity,
) : (PriceBreakdown) -> ActivityState.RentalEnded {
    override fun invoke(priceBreakdown: PriceBreakdown) =
        ActivityState.RentalEnded(activity.rental, priceBreakdown)
}
