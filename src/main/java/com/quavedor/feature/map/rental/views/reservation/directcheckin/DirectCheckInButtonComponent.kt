package com.quavedor.feature.map.rental.views.reservation.directcheckin

import dagger.Subcomponent
import fu.b_2

/**
 * Dagger subcomponent used to inject the presenter, collector and system provider.
 */
@Subcomponent
interface DirectCheckInButtonComponent : b_2<DirectCheckInButton> {
    @Subcomponent.Factory
    interface DirectCheckInButtonComponentBuilder : b_2.a_2<DirectCheckInButton>
}
