/*
 * Performs the checkout call for one check-in location. It tracks an analytics event first and
 * keeps the rental's pending action in step with the result.
 */
package app.activity

import com.quavedor.data.configuration.model.DismissibleError
import com.quavedor.data.rental.model.CheckInLocation
import com.quavedor.data.rental.model.PriceBreakdown
import app.extensions.Optional
import io.reactivex.SingleSource

class CheckoutStep(
    private val controller: ActivityController,
    private val list: List<*>,
    private val activity: ActivityState.RentalActivity,
) : (Optional<CheckInLocation>) -> SingleSource<out PriceBreakdown> {
    override fun invoke(optionalLocation: Optional<CheckInLocation>): SingleSource<out PriceBreakdown> {
        val location = optionalLocation.resolve()
        fun getTargetLabel(): String =
            if (location == null) "free_floating" else controller.getIdentifierKey(location) ?: "free_floating"
        controller.analytics.trackPairEvent("checkout", "checkout_target" to getTargetLabel())
        // Only DismissibleError entries of list are sent, and other elements are dropped. Failure
        // stores the location as the pending action; success clears it.
        return controller.rentalApi.checkOut(location, list.filterIsInstance<DismissibleError>())
            .doOnError(CheckoutFailureHandler(activity, location))
            .doOnSuccess(CheckoutSuccessHandler(activity))
    }
}
