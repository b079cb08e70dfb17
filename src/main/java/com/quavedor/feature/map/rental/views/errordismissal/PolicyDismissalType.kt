/*
 * Distinguishes pausing a rental from ending one. Ending may carry a nullable last checkout
 * target.
 */
package com.quavedor.feature.map.rental.views.errordismissal

import com.quavedor.data.rental.model.CheckInLocation

sealed class PolicyDismissalType {
    data object RentalPause : PolicyDismissalType()
    data class RentalEnd(val lastCheckoutTarget: CheckInLocation?) : PolicyDismissalType()
}
