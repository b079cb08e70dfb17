/*
 * Dagger subcomponent that fills the @Inject fields of a CancelReservationButton. Its factory
 * builds the component from that button instance.
 */
package com.quavedor.feature.map.rental.views.reservation.cancel

import dagger.Subcomponent
import dagger.android.AndroidInjector

@Subcomponent
interface CancelReservationButtonComponent : AndroidInjector<CancelReservationButton> {
    @Subcomponent.Factory
    interface CancelReservationButtonComponentBuilder : AndroidInjector.Factory<CancelReservationButton>
}
