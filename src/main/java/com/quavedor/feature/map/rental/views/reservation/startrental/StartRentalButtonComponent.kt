package com.quavedor.feature.map.rental.views.reservation.startrental

import injector.MembersInjector

/**
 * Members injector that fills the lateinit fields of StartRentalButton.
 */
interface StartRentalButtonComponent : MembersInjector<StartRentalButton> {
    interface StartRentalButtonComponentFactory : MembersInjector.Factory<StartRentalButton>
}
