/*
 * A Dagger AndroidInjector for PauseRentalButton, with a factory interface that builds it.
 */
package com.quavedor.feature.map.rental.views.rental.pauserental

import dagger.android.AndroidInjector

interface PauseRentalButtonComponent : AndroidInjector<PauseRentalButton> {

    interface PauseRentalButtonComponentBuilder : AndroidInjector.Factory<PauseRentalButton>
}
