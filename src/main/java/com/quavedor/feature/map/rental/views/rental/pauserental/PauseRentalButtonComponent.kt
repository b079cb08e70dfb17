package com.quavedor.feature.map.rental.views.rental.pauserental

/**
 * Component whose builder produces the dependencies for PauseRentalButton.
 */
interface PauseRentalButtonComponent : fu.b_2<PauseRentalButton> {

    interface PauseRentalButtonComponentBuilder : fu.b_2.a_2<PauseRentalButton>
}
