/*
 * The Dagger injector contract for StartRentalButton, with a factory type Dagger can use to build
 * it.
 */
package com.quavedor.feature.map.rental.views.reservation.startrental

import dagger.android.AndroidInjector

interface StartRentalButtonComponent : AndroidInjector<StartRentalButton> {
    interface StartRentalButtonComponentFactory : AndroidInjector.Factory<StartRentalButton>
}
