/*
 * Clears the user profile repository once checkout yields a price breakdown; the breakdown itself
 * goes unused.
 */
package app.activity

import com.quavedor.data.rental.model.PriceBreakdown

class RentalStartHandler(
    private val controller: ActivityController,
) : (PriceBreakdown) -> Unit {
    override fun invoke(result: PriceBreakdown) = controller.userProfileRepository.clear()
}
