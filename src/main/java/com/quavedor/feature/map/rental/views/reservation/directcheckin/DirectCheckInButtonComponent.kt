/*
 * Dagger subcomponent that injects a DirectCheckInButton's presenter, input collector and system
 * provider fields. Its factory builds the component from the button.
 */
package com.quavedor.feature.map.rental.views.reservation.directcheckin

import dagger.Subcomponent
import dagger.android.AndroidInjector

@Subcomponent
interface DirectCheckInButtonComponent : AndroidInjector<DirectCheckInButton> {
    @Subcomponent.Factory
    interface DirectCheckInButtonComponentBuilder : AndroidInjector.Factory<DirectCheckInButton>
}
