package com.quavedor.feature.map.rental.views.reservation.cancel

import dagger.Subcomponent
import fu.b_2

/**
 * Dagger subcomponent used to inject the presenter provider into the button.
 */
@Subcomponent
interface CancelReservationButtonComponent : b_2<CancelReservationButton> {
    @Subcomponent.Factory
    interface CancelReservationButtonComponentBuilder : b_2.a_2<CancelReservationButton>
}
